/*
 * Handles the first load of a conversation's messages. If the screen was opened from a
 * notification and no messages came back, it clears the conversation flags in AppPrefs, shows a
 * toast and restarts MainActivity as a fresh task before finishing. Otherwise it shows the empty
 * text for an empty list. For a non-empty list it installs a new MessageAdapter, scrolls toward
 * the end and records the last message id in SmsHelper.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.view.View;

import com.ixtaria.messenger.adapter.MessageAdapter;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsThreadLoadListener;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

import java.util.ArrayList;

class ConversationSmsCallback implements SmsThreadLoadListener {

    final ConversationDetailActivity activity;

    ConversationSmsCallback(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagesLoaded(ArrayList<SMS> result) {
        boolean isOpenNotification = activity.getIntent().getBooleanExtra("open_from_notify", false);
        activity.loadingProgress.setVisibility(View.GONE);
        // The notification case is checked first, so an empty thread reached from a notification
        // leaves the screen instead of showing the empty view.
        if (isOpenNotification && result.size() == 0) {
            AppPrefs.setConversationDetailActivityRunning(activity, false);
            AppPrefs.setCurrentConversation(activity, "-1");
            ToastUtils.showShortToast(activity, activity.getString(R.string.message_does_not_exist));
            Intent intent = new Intent(activity, MainActivity.class);
            // CLEAR_TASK with NEW_TASK replaces the whole task, so no activity stays behind
            // MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            activity.finish();

        } else {
            if (result.size() <= 0) {
                // There are no messages to show
                activity.messageList.setVisibility(View.GONE);
                activity.noMessageText.setVisibility(View.VISIBLE);
            } else {
                try {
                    activity.messageList.setVisibility(View.VISIBLE);
                    activity.noMessageText.setVisibility(View.GONE);
                    activity.smsList = result;

                    activity.conversationAdapter = new MessageAdapter(activity, activity.smsList, false, activity.draftText, activity.draftNumber, activity);
                    activity.messageList.setAdapter(activity.conversationAdapter);
                    SmsHelper.runInBackground(activity, activity.conversation.getThreadId());
                    // The target is the footer, the adapter's last position, so the newest message
                    // is shown.
                    activity.messageList.getLayoutManager().scrollToPosition(activity.smsList.size() + 1);
                    // This branch runs only when size is above 0, so size - 1 is a valid index; 10
                    // messages give index 9.
                    SmsHelper.lastMessageId = activity.smsList.get(activity.smsList.size() - 1).getId();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
