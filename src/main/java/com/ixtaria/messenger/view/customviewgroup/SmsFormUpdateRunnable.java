package com.ixtaria.messenger.view.customviewgroup;

/**
 * Rebuilds the SMS form pages after a set was bought or downloaded.
 */
class SmsFormUpdateRunnable implements Runnable {
	final SMSFormView formView;

	SmsFormUpdateRunnable(SMSFormView formView) {
		this.formView = formView;
	}

	@Override
	public void run() {
		formView.loadSmsForms();
	}
}
