package com.ixtaria.messenger.view.customviewgroup;

/**
 * Loads the SMS form pages the first time the panel is attached.
 */
class SmsFormRefreshRunnable implements Runnable {
	final SMSFormView formView;

	SmsFormRefreshRunnable(SMSFormView formView) {
		this.formView = formView;
	}

	@Override
	public void run() {
		formView.loadSmsForms();
	}
}
