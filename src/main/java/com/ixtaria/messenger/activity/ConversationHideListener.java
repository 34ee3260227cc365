package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.view.customviewgroup.StickerCallback;

class ConversationHideListener implements StickerCallback {
    final ConversationDetailActivity activity;

    ConversationHideListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
