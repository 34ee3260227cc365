package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.SmsFormsCallback;

class ConversationSendListener implements SmsFormsCallback {
    final ConversationDetailActivity activity;

    ConversationSendListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.postSelectionUpdate(4, 0);
    }
}
