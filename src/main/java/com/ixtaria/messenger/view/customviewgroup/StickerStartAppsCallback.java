package com.ixtaria.messenger.view.customviewgroup;

import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.config.StartAppsListener;
import com.ixtaria.messenger.config.StartupCallback;
import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;

/**
 * Loads the sticker pages once the start-app data has arrived: after the packs are refreshed from
 * it, or at once when the request failed.
 */
class StickerStartAppsCallback implements StartAppsListener, StartupCallback {
	final StickerStorageView storageView;

	StickerStartAppsCallback(StickerStorageView storageView) {
		this.storageView = storageView;
	}

	@Override
	public void onResult(StartAppsResponse startAppsResponse) {
		if (startAppsResponse != null) {
			try {
				PackManager.getInstance().refresh(storageView.context, this);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		storageView.loadStickers();
	}

	@Override
	public void onComplete() {
		storageView.loadStickers();
	}
}
