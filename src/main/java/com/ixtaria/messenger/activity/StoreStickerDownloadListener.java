package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.StartupCallback;

class StoreStickerDownloadListener implements StartupCallback {
    final StoreStickerStartAppsListener listener;

    StoreStickerDownloadListener(StoreStickerStartAppsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.activity.setupViews();
    }
}
