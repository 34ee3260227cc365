package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.SmsFormsCallback;

/**
 * Queues a UI update of type 4, which refreshes the third panel.
 */
class StickerRefreshCallback implements SmsFormsCallback {

	final NewSMSActivity activity;


	StickerRefreshCallback(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.postSelectionUpdate(4, 0);
	}


}
