/*
 * InitFailureCallback posts this with a 100 ms delay; it reaches MainActivity through
 * parent.parent and hides the splash.
 */
package com.ixtaria.messenger.activity;

class DelayedInitFailureRunnable implements Runnable {

	final InitFailureCallback parent;


	DelayedInitFailureRunnable(InitFailureCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.hideSplash();
	}


}
