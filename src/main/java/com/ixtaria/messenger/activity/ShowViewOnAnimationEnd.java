package com.ixtaria.messenger.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the new-SMS button when its grow animation starts.
 */
class ShowViewOnAnimationEnd extends AnimatorListenerAdapter {

	final MainActivity activity;


	ShowViewOnAnimationEnd(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The button was gone after the hide animation, so it is made visible before it grows.
		activity.newSmsButton.setVisibility(View.VISIBLE);
	}


}
