package com.ixtaria.messenger.activity;

/**
 * Shows the third panel only when it exists and is not already showing.
 */
class ShowPendingRunnable implements Runnable {

	final NewSMSActivity activity;


	ShowPendingRunnable(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.thirdPanel != null) {
			if (!activity.thirdPanel.isShowing()) {
				activity.thirdPanel.show(activity.thirdPanel, activity.stickerPreview);
			}
		}
	}


}
