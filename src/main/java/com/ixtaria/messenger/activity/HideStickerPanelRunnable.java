/*
 * Starts an async load on the sticker storage view with false and a HideViewCallback that hides
 * loadingLayout when the load calls back.
 */
package com.ixtaria.messenger.activity;

class HideStickerPanelRunnable implements Runnable {

	final NewSMSActivity activity;


	HideStickerPanelRunnable(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.stickerStorageView.loadAsync(false, new HideViewCallback(this));
	}


}
