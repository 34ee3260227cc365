/*
 * Makes newSmsButton visible, then fades it in with a duration argument of 200; the view is made
 * visible first so the fade can be seen.
 */
package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.animation.AlphaAnimations;

class FadeInViewRunnable implements Runnable {

	final MainActivity activity;


	FadeInViewRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.newSmsButton.setVisibility(View.VISIBLE);
		AlphaAnimations.fadeInTogether(activity.newSmsButton, 200);
	}


}
