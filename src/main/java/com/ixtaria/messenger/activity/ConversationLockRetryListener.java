package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.LoadCallback;

class ConversationLockRetryListener implements LoadCallback {
    final ConversationDetailActivity activity;

    ConversationLockRetryListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        try {
            activity.stickerStorageView.selectedIndex = -1;
            activity.stickerStorageView.refresh = true;
            activity.postSelectionUpdate(1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
