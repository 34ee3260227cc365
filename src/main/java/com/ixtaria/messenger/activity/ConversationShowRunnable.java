package com.ixtaria.messenger.activity;

class ConversationShowRunnable implements Runnable {
    final ConversationDetailActivity activity;

    ConversationShowRunnable(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.smsFormView.isOpened()) {
            activity.smsFormView.show(activity.smsFormView, activity.billingProcessor);
        }
    }
}
