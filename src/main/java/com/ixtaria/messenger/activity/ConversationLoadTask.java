package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

class ConversationLoadTask extends AsyncTask<Void, Void, Void> {
    final ConversationDetailActivity activity;

    ConversationLoadTask(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.loadIconAnimations();
        return null;
    }
}
