package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.adapter.StickerBuyPage;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;

class ConversationUpdateRunnable implements Runnable {
    final ConversationDetailActivity activity;
    final int action;
    final int value;

    ConversationUpdateRunnable(ConversationDetailActivity activity, int action, int value) {
        this.activity = activity;
        this.action = action;
        this.value = value;
    }

    @Override
    public void run() {
        try {
            // 1: close panels and reset stickers, 2: show a sticker view, 3: download progress, 4: reload sms forms
            if (action == 1) {
                // Only while the keyboard is open: hide it, close the first showing panel (checked
                // in the order voice, music, SMS forms, gallery), and reload sticker storage.
                // reset() below runs either way.
                if (!activity.isKeyboardClosed) {
                    KeyboardUtils.hideKeyboard(activity);
                    if (activity.voiceView.isShowing()) {
                        activity.voiceView.hide();
                    } else if (activity.musicView.isMusicShown()) {
                        activity.musicView.hide();
                    } else if (activity.smsFormView.isOpened()) {
                        activity.smsFormView.hide();
                    } else if (activity.galleryView.isVisible()) {
                        activity.galleryView.hide();
                    }
                    activity.stickerStorageView.loadAsync(true, null);

                }
                activity.stickerStorageView.reset();
            } else if (action == 2) {
                // value indexes the static stickerViews list and must be below its size, or get
                // throws and the update is skipped.
                StickerStorageView.stickerViews.get(value).setVisibility(View.VISIBLE);
                StickerStorageView.stickerViews.get(value).update();
            } else if (action == 3) {
                // Progress is drawn only on an active activity with loaded sticker storage, on the
                // current pager page. A value of 45 shows "45%" and sets the bar to 45.
                if (activity.isActive && activity.stickerStorageView != null && activity.stickerStorageView.isLoaded()) {
                    int current = activity.stickerStorageView.viewPager.getCurrentItem();
                    ((StickerBuyPage) activity.stickerStorageView.adapter.pages.get(current)).progressText.setText(String.valueOf(value) + "%");
                    ((StickerBuyPage) activity.stickerStorageView.adapter.pages.get(current)).progressBar.setProgress(value);
                }
            } else if (action == 4) {
                activity.smsFormView.scheduleReset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
