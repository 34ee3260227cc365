/*
 * Sticker callback that sets the activity's loadingLayout to GONE, reaching NewSMSActivity through
 * the HideStickerPanelRunnable that created it.
 */
package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.view.customviewgroup.StickerCallback;

class HideViewCallback implements StickerCallback {

	final HideStickerPanelRunnable parent;


	HideViewCallback(HideStickerPanelRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onAction() {
		parent.activity.loadingLayout.setVisibility(View.GONE);
	}


}
