/*
 * Animator listener that sets newSmsButton to GONE once an animation ends, while start, cancel and
 * repeat do nothing; Android calls onAnimationEnd after a cancel as well, so the button still ends
 * hidden.
 */
package com.ixtaria.messenger.activity;

import android.animation.Animator;
import android.view.View;

class HideViewOnAnimationEnd implements Animator.AnimatorListener {

	final MainActivity activity;


	HideViewOnAnimationEnd(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		activity.newSmsButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}


}
