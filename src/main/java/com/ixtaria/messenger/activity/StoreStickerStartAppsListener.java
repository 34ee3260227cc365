package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;
import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.config.StartAppsListener;

class StoreStickerStartAppsListener implements StartAppsListener {
    final StoreStickerActivity activity;

    StoreStickerStartAppsListener(StoreStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(StartAppsResponse startAppsResponse) {
        // A null response skips the refresh, so setupViews is not called on this path.
        if (startAppsResponse != null) {
            try {
                PackManager.getInstance().refresh(activity, new StoreStickerDownloadListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
