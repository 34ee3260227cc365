package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.LoadCallback;

class ConversationLockListener implements LoadCallback {
    final ConversationDetailActivity activity;

    ConversationLockListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // Errors, such as a missing stickerStorageView, are printed and otherwise ignored.
        try {
            activity.stickerStorageView.selectedIndex = -1;
            activity.stickerStorageView.refresh = true;
            activity.postSelectionUpdate(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
