package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.config.PackManager;

class ConversationStatusRunnable implements Runnable {
    final ConversationDetailActivity activity;
    final EventBusEntity entity;

    ConversationStatusRunnable(ConversationDetailActivity activity, EventBusEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        PackManager.showDownloadComplete(activity, entity.getStatusLastOutgoingSMS(), entity.getSmsId());
    }
}
