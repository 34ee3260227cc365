/*
 * Toggles a contact's checked flag when its row is clicked, logs an analytics event labeled
 * "Select" or "UnSelect", reports the new state to the adapter's SelectionListener2 and refreshes
 * the adapter so the row is redrawn with the matching check icon and background.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class ContactClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final ContactEntity entity;

    ContactClickListener(ContactAdapter adapter, ContactEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (entity.ischecked()) {
            GoogleAnalyticsReporter.getInstance(adapter.activity).sendScreenLabeledEvent(adapter.activity, "Select Contact Screen", "Select Contact Screen", "Click Select Contact Item", "UnSelect");
            entity.setIschecked(false);
            adapter.listener.onSelected(false);
        } else {
            GoogleAnalyticsReporter.getInstance(adapter.activity).sendScreenLabeledEvent(adapter.activity, "Select Contact Screen", "Select Contact Screen", "Click Select Contact Item", "Select");
            entity.setIschecked(true);
            adapter.listener.onSelected(true);

        }
        // Without this the row would keep its old check icon and background until the list redraws
        // for another reason.
        adapter.notifyDataSetChanged();
    }
}
