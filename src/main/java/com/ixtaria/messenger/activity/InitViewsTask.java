/*
 * AsyncTask whose background step does nothing, so its only effect is to run initViews on the main
 * thread in onPostExecute. initViews creates the conversation screen's attachment, sticker, voice
 * and full-image panels inside the activity's layouts and stores them in activity fields.
 * multiLayout, showImageLayout, messageInput, billingProcessor, conversation and stickerPreview
 * must be set before execute, because they are read when onPostExecute fires.
 */
package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.view.customviewgroup.GalleryView;
import com.ixtaria.messenger.view.customviewgroup.MusicView;
import com.ixtaria.messenger.view.customviewgroup.SMSFormView;
import com.ixtaria.messenger.view.customviewgroup.ShowFullImageView;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;

class InitViewsTask extends AsyncTask<Void, Void, Void> {
    final ConversationDetailActivity activity;

    InitViewsTask(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns null at once; the task exists only to delay view creation until onPostExecute.
     */
    protected Void runBackgroundTask(Void... params) {
        return null;
    }

    /**
     * Initialize the views and set everything else in the UI
     *
     * @param param Nothing
     */
    protected void initViews(Void param) {
        // Until this runs, the activity's panel fields such as smsFormView stay unset, so code
        // that reads them earlier finds them empty.
        activity.galleryView = GalleryView.create(activity, activity.multiLayout);
        activity.musicView = MusicView.create(activity, activity.multiLayout, activity.messageInput, activity.multiLayout);
        activity.smsFormView = SMSFormView.create(activity, activity.multiLayout);
        activity.smsFormView.setEmojiconEditText(activity.messageInput);
        activity.stickerStorageView = StickerStorageView.create(activity, activity.multiLayout);
        activity.stickerStorageView.init(activity.billingProcessor, activity.messageInput, activity.conversation, activity.stickerPreview);
        activity.voiceView = VoiceView.create(activity, activity.multiLayout);
        activity.fullImageView = ShowFullImageView.create(activity, activity.showImageLayout);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runBackgroundTask(params);
    }

    @Override
    protected void onPostExecute(Void param) {
        initViews(param);
    }
}
