package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.adapter.MessageAdapter;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsThreadLoadListener;
import com.ixtaria.messenger.util.SmsHelper;

import java.util.ArrayList;

class ConversationSmsLoadListener implements SmsThreadLoadListener {
    final ConversationDetailActivity activity;

    ConversationSmsLoadListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessagesLoaded(ArrayList<SMS> smsList) {
        activity.smsList = smsList;
        activity.conversationAdapter = new MessageAdapter(activity, activity.smsList, false, activity.draftText, activity.draftNumber, activity);
        activity.messageList.setAdapter(activity.conversationAdapter);
        SmsHelper.runInBackground(activity, activity.conversation.getThreadId());
        // With messages, the id of the last element is used (three messages gives index 2). An
        // empty list falls back to SmsHelper.getLastThreadId.
        SmsHelper.lastMessageId = activity.smsList.size() > 0 ? activity.smsList.get(activity.smsList.size() - 1).getId() : SmsHelper.getLastThreadId(activity);
    }
}
