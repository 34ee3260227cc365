package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsThreadLoadListener;

import java.util.ArrayList;

class ConversationSmsListener implements SmsThreadLoadListener {
    final ConversationDetailActivity activity;

    ConversationSmsListener(ConversationDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onMessagesLoaded(ArrayList<SMS> messages) {
        activity.loadingProgress.setVisibility(View.GONE);
        if (messages.size() > 0) {
            activity.messageList.setVisibility(View.VISIBLE);
            activity.noMessageText.setVisibility(View.GONE);
            new SmsLoadTask(this, messages).execute();
        } else {
            activity.messageList.setVisibility(View.GONE);
            activity.noMessageText.setVisibility(View.VISIBLE);
            // isReady is set here only in the empty case; when messages exist, this method does
            // not touch it.
            activity.isReady = true;
        }
    }
}
