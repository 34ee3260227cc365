package com.facebook.ads.internal.state;

/**
 * State of one ad as its visibility listeners change it: dirty until the listener has taken the
 * update, and whether the ad plays in video mode.
 */
class AdController {

	/** Receives the controller each time its state changes. */
	interface Listener {
		void update(AdController controller);
	}

	final Listener listener;
	boolean dirty;
	boolean videoMode;

	AdController(Listener listener) {
		this.listener = listener;
	}
}
