package com.ixtaria.messenger.activity;

class ConversationShowRunnable implements Runnable {
    final ConversationDetailActivity activity;

    ConversationShowRunnable(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.smsFormView.isShowing()) {
            activity.smsFormView.show(activity.smsFormView, activity.billingProcessor);
        }
    }
}
