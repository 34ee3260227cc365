package com.ixtaria.messenger.activity;

/**
 * Applies the number and text of the intent that opened the new-message screen, once its views
 * are set up.
 */
class SendIntentRunnable implements Runnable {

	final NewSMSActivity activity;


	SendIntentRunnable(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handleSendIntent();
	}


}
