/*
 * Reacts to visibility changes by marking the shared controller dirty and asking its listener to
 * update, whether the view appears or disappears.
 */
package com.facebook.ads.internal.state;

import com.facebook.ads.internal.visibility.VisibilityListener;

class RefreshListener implements VisibilityListener {

	final AdController controller;

	RefreshListener(AdController controller) {
		this.controller = controller;
	}

	@Override
	public void onShow() {
		notifyUpdate();
	}

	@Override
	public void onHide() {

		notifyUpdate();
	}

	private void notifyUpdate() {
		controller.dirty = true;
		controller.listener.update(controller);
	}

}
