/*
 * InitCompleteCallback posts this with a 100 ms delay; it reaches MainActivity through
 * parent.parent and hides the splash.
 */
package com.ixtaria.messenger.activity;

class DelayedInitRunnable implements Runnable {

	final InitCompleteCallback parent;


	DelayedInitRunnable(InitCompleteCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.hideSplash();
	}


}
