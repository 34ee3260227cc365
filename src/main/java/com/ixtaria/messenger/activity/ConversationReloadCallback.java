/*
 * Reloads a conversation's messages and then sends its first content. It replaces the adapter,
 * records the last message id and scrolls toward the end. Then it sends a voice file named by the
 * conversation body, or the text body followed by the images from the intent, or just the text
 * body. sendFile wins over withImages when both are true.
 */
package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.adapter.MessageAdapter;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsThreadLoadListener;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.VoiceMessageUtils;

import java.io.File;
import java.util.ArrayList;

class ConversationReloadCallback implements SmsThreadLoadListener {

    final ConversationDetailActivity activity;
    final boolean sendFile;
    final boolean withImages;

    ConversationReloadCallback(ConversationDetailActivity activity, boolean sendFile, boolean withImages) {
        this.activity = activity;
        this.sendFile = sendFile;
        this.withImages = withImages;
    }

    @Override
    public void onMessagesLoaded(ArrayList<SMS> result) {
        try {
            activity.loadingProgress.setVisibility(View.GONE);

            activity.smsList = result;
            // Set new adapter
            activity.conversationAdapter = new MessageAdapter(activity, activity.smsList, false, activity.draftText, activity.draftNumber, activity);
            activity.messageList.setAdapter(activity.conversationAdapter);

            SmsHelper.runInBackground(activity, activity.conversation.getThreadId());
            // An empty result falls back to SmsHelper.getLastThreadId, so the message is still sent.
            SmsHelper.lastMessageId = activity.smsList.size() > 0 ? activity.smsList.get(activity.smsList.size() - 1).getId() : SmsHelper.getLastThreadId(activity);

            // Scroll to recent message
            activity.messageList.getLayoutManager().scrollToPosition(activity.smsList.size() + 1);

            if (sendFile) {
                // The voice file is looked up in StoragePaths.VOICE_DIR, with the conversation
                // body used as the file name.
                File file = new File(StoragePaths.VOICE_DIR + "/" + activity.conversation.getBody());
                VoiceMessageUtils.sendVoiceMessage(activity, file, activity.conversation);

            } else if (withImages) {
                // An empty text body is skipped so that only images go out. Otherwise the text is
                // sent first, with the conversation time passed as a string.
                if (!activity.conversation.getBody().equals("")) {
                    SmsHelper.sendSms(activity, activity.conversation.getBody(), activity.conversation.getNumber(), "" + activity.conversation.getTime());
                }
                // Raw ArrayList read from the list_image_new_sms extra; if the extra is missing it
                // is null and is passed to sendImages as is.
                ArrayList images = activity.getIntent().getParcelableArrayListExtra("list_image_new_sms");
                ImageUtils.sendImages(activity, images, activity.conversation);

            } else {
                SmsHelper.sendSms(activity, activity.conversation.getBody(), activity.conversation.getNumber(), "" + activity.conversation.getTime());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
