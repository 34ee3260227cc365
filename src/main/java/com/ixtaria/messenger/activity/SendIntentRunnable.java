package com.ixtaria.messenger.activity;

/**
 * Adds the receiver passed by the send intent that opened the new-message screen, once its
 * views are set up.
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
