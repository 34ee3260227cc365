/*
 * Applies a contact lookup result to the conversation screen. It stores params[0] as draftText and
 * params[1] as draftNumber, shows params[1] as the title and picks the user icon. It then passes
 * both values to the message adapter and refreshes the conversation if the activity is not yet
 * ready.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.task.ContactLookupListener;
import com.ixtaria.messenger.util.SmsHelper;
import com.talk.ms.tk.R;

class ContactInfoCallback implements ContactLookupListener {
    final ConversationDetailActivity activity;

    ContactInfoCallback(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactLookedUp(String[] params) {
        // params must have at least two entries, and conversationAdapter must exist. Otherwise the
        // exception is only printed, and later steps such as the refresh are skipped.
        try {
            activity.draftText = params[0];
            activity.draftNumber = params[1];

            // Set contact info to UI
            activity.usernameText.setText(params[1]);
            if (params[1].equals(activity.conversation.getNumber())) {
                // Unknown number
                activity.userInfoButton.setImageResource(R.drawable.bg_ic_add_receiver);
            } else {
                // Known number
                activity.userInfoButton.setImageResource(R.drawable.bg_ic_info_user);

            }
            // The adapter gets draftNumber (params[1]) as the contact name and draftText
            // (params[0]) as the avatar uri, so the lookup must return values in that order.
            activity.conversationAdapter.setContactName(activity.draftNumber);
            activity.conversationAdapter.setAvatarUri(activity.draftText);
            activity.conversationAdapter.updateAvatar(SmsHelper.getAvatarResId(activity.conversation.getThreadId()));
            // Set before the optional refresh, so it is true whether or not refreshConversation is
            // called.
            activity.isResumeRefresh = true;

            if(!activity.isReady) {
                activity.refreshConversation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
