/*
 * Loads every contact through ContactQuery.loadAllContacts on a background thread and passes the
 * resulting list to a ContactLoadListener on the main thread.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.util.ContactQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * AsyncTask which creates a list of loaded contacts
 * in a background thread.
 */
public class ContactLoadTask extends AsyncTask<Void, Void, ArrayList<ContactEntity>> {

    private WeakReference<Context> contextRef;
    private ContactLoadListener listener;

    public ContactLoadTask(Context context, ContactLoadListener listener) {
        contextRef    = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected ArrayList<ContactEntity> doInBackground(Void... params) {
        // The returned List is cast to ArrayList, so loadAllContacts must hand back an ArrayList
        // instance; a cleared context reference passes null to it.
        return (ArrayList<ContactEntity>) ContactQuery.loadAllContacts(contextRef.get());
    }

    @Override
    protected void onPostExecute(ArrayList<ContactEntity> list) {
        // The listener is not null-checked, so the task must be created with one.
        listener.onContactsLoaded(list);
    }
}
