package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.LoadCallback;

/**
 * Clears the sticker selection and queues a UI update of type 1.
 */
class StickerResetCallback implements LoadCallback {

	final NewSMSActivity activity;


	StickerResetCallback(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.stickerStorageView.selectedIndex = -1;
		activity.postSelectionUpdate(1, 0);
	}


}
