/*
 * Switches the controller's video mode as visibility changes, then marks it dirty and notifies its
 * listener, the same sequence RefreshListener uses.
 */
package com.facebook.ads.internal.state;

import com.facebook.ads.MediaCacheFlag;
import com.facebook.ads.internal.visibility.VisibilityListener;
import java.util.EnumSet;

class VideoModeListener implements VisibilityListener {

	final AdController controller;
	final EnumSet<MediaCacheFlag> adTypes;

	VideoModeListener(AdController controller, EnumSet<MediaCacheFlag> adTypes) {
		this.controller = controller;
		this.adTypes = adTypes;
	}

	@Override
	public void onShow() {
		// Video mode turns on only when the configured flags include VIDEO; an empty set yields
		// false.
		setVideoMode(adTypes.contains(MediaCacheFlag.VIDEO));
	}

	@Override
	public void onHide() {

		// Hiding always clears video mode, whatever flags were configured.
		setVideoMode(false);
	}

	private void setVideoMode(boolean videoMode) {
		controller.videoMode = videoMode;
		controller.dirty = true;
		controller.listener.update(controller);
	}

}
