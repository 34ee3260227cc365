/*
 * Rebuilds the conversation screen's panel views through an AsyncTask whose background step does
 * nothing. onPreExecute clears all six view fields on the activity. onPostExecute then calls
 * attachViews on the UI thread, which creates the gallery, music, SMS form, sticker, voice and
 * full-image views and wires them to the message input and other activity state.
 */
package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.view.customviewgroup.GalleryView;
import com.ixtaria.messenger.view.customviewgroup.MusicView;
import com.ixtaria.messenger.view.customviewgroup.SMSFormView;
import com.ixtaria.messenger.view.customviewgroup.ShowFullImageView;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;

class ViewSetupTask extends AsyncTask
{
    final ConversationDetailActivity activity;

    ViewSetupTask(ConversationDetailActivity conversationdetailactivity)
    {
        activity = conversationdetailactivity;
    }

    protected Void prepareViews(Void aparams[])
    {
        return null;
    }

    protected void attachViews(Void void1)
    {
        super.onPostExecute(void1);
        // If one creation throws, the rest are skipped. Every view after the failing one stays
        // null from onPreExecute, and the error is only printed.
        try
        {
            activity.galleryView = GalleryView.create(activity, activity.multiLayout);
            activity.musicView = MusicView.create(activity, activity.multiLayout, activity.messageInput, activity.multiLayout);
            activity.smsFormView = SMSFormView.create(activity, activity.multiLayout);
            // This call relies on smsFormView having just been assigned. The form is given the
            // same messageInput that the music and sticker views also receive.
            activity.smsFormView.setEmojiconEditText(activity.messageInput);
            activity.stickerStorageView = StickerStorageView.create(activity, activity.multiLayout);
            activity.stickerStorageView.init(activity.billingProcessor, activity.messageInput, activity.conversation, activity.stickerPreview);
            activity.voiceView = VoiceView.create(activity, activity.multiLayout);
            activity.fullImageView = ShowFullImageView.create(activity, activity.showImageLayout);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return prepareViews((Void[])aobj);
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        attachViews((Void)obj);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // The fields are cleared before attachViews runs, so until then they read as null rather
        // than holding the previous instances.
        activity.galleryView = null;
        activity.musicView = null;
        activity.smsFormView = null;
        activity.stickerStorageView = null;
        activity.voiceView = null;
        activity.fullImageView = null;
    }
}
