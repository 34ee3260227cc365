package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.LoadCallback;

/**
 * Clears the selection and the refresh flag without queuing a UI update.
 */
class StickerModeCallback implements LoadCallback {

	final NewSMSActivity activity;


	StickerModeCallback(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.stickerStorageView.selectedIndex = -1;
		activity.stickerStorageView.refresh = false;
	}


}
