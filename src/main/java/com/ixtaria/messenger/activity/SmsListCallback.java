/*
 * Receives the recent SMS list for NewSMSActivity and replaces the activity's smsList contents
 * with it. It then refreshes the recent-contact adapter and gives the receiver field a new
 * autocomplete adapter built from all contacts.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.adapter.ContactAdapter2;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.RecentSmsListener;
import com.ixtaria.messenger.util.ContactQuery;
import com.talk.ms.tk.R;

import java.util.ArrayList;

class SmsListCallback implements RecentSmsListener {
    final NewSMSActivity activity;
    SmsListCallback(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRecentSmsLoaded(ArrayList<SMS> smsCollection) {
        // The list is cleared and refilled in place rather than reassigned, so anything holding
        // the same list object sees the new contents.
        activity.smsList.clear();
        activity.smsList.addAll(smsCollection);
        activity.onSmsListUpdated();
        activity.recentContactAdapter.notifyDataSetChanged();
        activity.receiverEdit.setAdapter(new ContactAdapter2(activity,
                R.layout.item_autocomplete_contact,
                (ArrayList) ContactQuery.loadAllContacts(
                        activity), activity));
    }

}
