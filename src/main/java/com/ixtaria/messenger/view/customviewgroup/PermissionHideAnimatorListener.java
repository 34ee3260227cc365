package com.ixtaria.messenger.view.customviewgroup;

import android.animation.Animator;
import android.view.View;

/**
 * Ends a forward slide of the tutorial: the entered page becomes the current one and the page
 * left behind is hidden; on the last page the skip button goes. Other slides are refused meanwhile.
 */
class PermissionHideAnimatorListener implements Animator.AnimatorListener {
	final PermissionStartAppView view;

	final View enteredPage;

	final int enteredIndex;

	final View firedPage;

	PermissionHideAnimatorListener(PermissionStartAppView view, View enteredPage, int enteredIndex, View firedPage) {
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
		if (enteredIndex == 2) {
			view.skipButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		view.pageTransitioning = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
