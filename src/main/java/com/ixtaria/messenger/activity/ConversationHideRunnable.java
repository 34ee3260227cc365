package com.ixtaria.messenger.activity;

import android.view.View;

class ConversationHideRunnable implements Runnable {
    final ConversationDetailActivity activity;

    ConversationHideRunnable(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
