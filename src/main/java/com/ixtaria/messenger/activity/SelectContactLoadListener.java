package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.adapter.ContactAdapter;
import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.task.ContactLoadListener;

import java.util.ArrayList;

class SelectContactLoadListener implements ContactLoadListener {
    final SelectContactActivity activity;

    SelectContactLoadListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactsLoaded(ArrayList<ContactEntity> contactList) {
        // Clearing and then adding keeps the same list object the activity holds, with only its
        // contents replaced.
        activity.contacts.clear();
        activity.contacts.addAll(contactList);
        activity.contactAdapter = new ContactAdapter(activity, activity.contacts, activity);
        activity.contactList.setAdapter(activity.contactAdapter);
        activity.markSelectedContacts();
    }
}
