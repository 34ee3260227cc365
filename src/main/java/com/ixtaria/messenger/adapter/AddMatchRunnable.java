/*
 * Runnable that appends one filtered match to the task's adapter; ContactFilterTask posts one
 * instance of it per matched contact.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.entity.ContactEntity;

class AddMatchRunnable implements Runnable {
    final ContactFilterTask task;
    final ContactEntity entity;

    AddMatchRunnable(ContactFilterTask task, ContactEntity entity)
    {
        this.task = task;
        this.entity = entity;
    }

    @Override
    public void run()
    {
        // This behaves the same as AddEntityRunnable; the separate class only marks which path
        // produced the entry.
        task.filterer.adapter.add(entity);
    }
}
