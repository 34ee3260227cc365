package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.LoadCallback;

/**
 * Loads refreshed sticker sets into storage and queues a UI update of type 1.
 */
class StickerListUpdateCallback implements LoadCallback {

	final NewSMSActivity activity;


	StickerListUpdateCallback(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		if (activity.stickerStorageView != null) {
			activity.stickerStorageView.setListSetsSticker(activity.packManager.getStickers());
			activity.stickerStorageView.stickerInfos = activity.packManager.getStickerInfos();
			// -1 means no set is selected.
			activity.stickerStorageView.selectedIndex = -1;
			activity.stickerStorageView.refresh = true;
			activity.postSelectionUpdate(1, 0);
		}
	}


}
