/*
 * Runnable that shows a download-complete notice through PackManager for the SMS status and id
 * carried by an EventBus entity.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.config.PackManager;

class SmsStatusRunnable implements Runnable {

    final DetailSetsStickerActivity activity;

    final EventBusEntity entity;

    SmsStatusRunnable(DetailSetsStickerActivity activity, EventBusEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public void run() {
        // Reads both values from the entity when run, not when constructed.
        PackManager.showDownloadComplete(activity, entity.getStatusLastOutgoingSMS(), entity.getSmsId());
    }
}
