/*
 * Sets loadingLayout to GONE, hiding it and freeing its layout space; it touches a view, so it
 * must run on the UI thread.
 */
package com.ixtaria.messenger.activity;

import android.view.View;

class HideViewRunnable implements Runnable {

	final NewSMSActivity activity;


	HideViewRunnable(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadingLayout.setVisibility(View.GONE);
	}


}
