package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.customviewgroup.GalleryView;
import com.ixtaria.messenger.view.customviewgroup.MusicView;
import com.ixtaria.messenger.view.customviewgroup.SMSFormView;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;

/**
 * Builds the function panels on a posted pass; every panel is created inside multiLayout, so
 * that container must already exist when this runs.
 */
class ViewSetupRunnable implements Runnable {
    final NewSMSActivity activity;
    ViewSetupRunnable(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.galleryView = GalleryView.create(activity, activity.multiLayout);
        activity.musicView = MusicView.create(activity,
                activity.multiLayout,
                activity.messageInput,
                activity.multiLayout);

        // The edit text is handed over after create, so the form view must not need it during
        // construction.
        activity.smsFormView = SMSFormView.create(activity, activity.multiLayout);
        activity.smsFormView.setEmojiconEditText(activity.messageInput);
        activity.stickerStorageView = StickerStorageView.create(activity, activity.multiLayout);
        // init needs the billing processor, template SMS and preview already set on the activity, or
        // the panel receives nulls.
        activity.stickerStorageView.init(activity.billingProcessor, activity.messageInput, activity.smsTemplate, activity.stickerPreview);
        activity.voiceView = VoiceView.create(activity, activity.multiLayout);
    }
}
