package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.view.customviewgroup.GalleryView;
import com.ixtaria.messenger.view.customviewgroup.MusicView;
import com.ixtaria.messenger.view.customviewgroup.SMSFormView;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;

/**
 * Builds the function panels on a posted pass; every panel is created inside functionContainer, so
 * that container must already exist when this runs.
 */
class ViewSetupRunnable implements Runnable {
    final NewSMSActivity activity;
    ViewSetupRunnable(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.galleryView = GalleryView.create(activity, activity.functionContainer);
        activity.musicView = MusicView.create(activity,
                activity.functionContainer,
                activity.emojiconEditText,
                activity.functionContainer);

        // The edit text is handed over after create, so the form view must not need it during
        // construction.
        activity.smsFormView = SMSFormView.create(activity, activity.functionContainer);
        activity.smsFormView.setEmojiconEditText(activity.emojiconEditText);
        activity.stickerStorageView = StickerStorageView.create(activity, activity.functionContainer);
        // init needs the sticker listener, target and container already set on the activity, or
        // the panel receives nulls.
        activity.stickerStorageView.init(activity.stickerListener, activity.emojiconEditText, activity.stickerTarget, activity.stickerContainer);
        activity.voiceView = VoiceView.create(activity, activity.functionContainer);
    }
}
