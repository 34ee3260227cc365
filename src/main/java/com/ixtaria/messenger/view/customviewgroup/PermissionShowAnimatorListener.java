package com.ixtaria.messenger.view.customviewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Ends a backward slide of the tutorial: the entered page becomes the current one, the page left
 * behind is hidden and the skip button returns. Other slides are refused meanwhile.
 */
class PermissionShowAnimatorListener implements Animator.AnimatorListener {
	final PermissionStartAppView view;

	final View enteredPage;

	final int enteredIndex;

	final View firedPage;

	PermissionShowAnimatorListener(PermissionStartAppView view, View enteredPage, int enteredIndex, View firedPage) {
		this.view = view;
		this.enteredPage = enteredPage;
		this.enteredIndex = enteredIndex;
		this.firedPage = firedPage;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		view.pageTransitioning = true;
		enteredPage.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.pageTransitioning = false;
		view.pageIndicator.setSelection(enteredIndex);
		firedPage.setVisibility(View.GONE);
		firedPage.setTranslationX(0);
		view.skipButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		view.pageTransitioning = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
