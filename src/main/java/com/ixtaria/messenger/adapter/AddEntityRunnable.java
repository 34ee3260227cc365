/*
 * Runnable that appends one contact to the filter task's adapter, so that a background task can
 * post the addition to the UI thread.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.entity.ContactEntity;

class AddEntityRunnable implements Runnable {
    final ContactFilterTask task;
    final ContactEntity entity;

    AddEntityRunnable(ContactFilterTask task, ContactEntity entity)
    {
        this.task = task;
        this.entity = entity;
    }

    @Override
    public void run()
    {
        // The adapter is reached through the task's filter, so every entity lands in the same
        // adapter the task cleared in onPreExecute.
        task.filterer.adapter.add(entity);
    }
}
