package com.facebook.ads.internal.visibility;

/** Told when an ad view becomes visible on screen and when it is hidden again. */
public interface VisibilityListener {

	void onShow();

	void onHide();
}
