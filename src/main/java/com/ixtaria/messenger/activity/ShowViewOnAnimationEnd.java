package com.ixtaria.messenger.activity;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the new-SMS button when its grow animation starts; the end, cancel and repeat callbacks do
 * nothing.
 */
class ShowViewOnAnimationEnd implements Animator.AnimatorListener {

	final MainActivity activity;


	ShowViewOnAnimationEnd(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// The button was gone after the hide animation, so it is made visible before it grows.
		activity.newSmsButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}


}
