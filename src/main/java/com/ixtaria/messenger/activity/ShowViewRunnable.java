/*
 * Shows newSmsButton and fades it in with a duration argument of 200, the same steps as
 * FadeInViewRunnable.
 */
package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.animation.AlphaAnimations;

class ShowViewRunnable implements Runnable {

	final MainActivity activity;


	ShowViewRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.newSmsButton.setVisibility(View.VISIBLE);
		AlphaAnimations.fadeInTogether(activity.newSmsButton, 200);
	}


}
