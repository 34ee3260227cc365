package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.LoadCallback;

class ConversationUnlockListener implements LoadCallback {
    final ConversationDetailActivity activity;

    ConversationUnlockListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Any error, such as stickerStorageView not being set, is printed and ignored.
        try {
            activity.stickerStorageView.selectedIndex = -1;
            activity.stickerStorageView.refresh = false;
            activity.postSelectionUpdate(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
