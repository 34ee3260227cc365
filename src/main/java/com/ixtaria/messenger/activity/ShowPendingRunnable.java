package com.ixtaria.messenger.activity;

/**
 * Shows the SMS form panel only when it exists and is not already showing.
 */
class ShowPendingRunnable implements Runnable {

	final NewSMSActivity activity;


	ShowPendingRunnable(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.smsFormView != null) {
			if (!activity.smsFormView.isOpened()) {
				activity.smsFormView.show(activity.smsFormView, activity.billingProcessor);
			}
		}
	}


}
