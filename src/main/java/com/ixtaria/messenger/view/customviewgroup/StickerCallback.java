/*
 * Callback interface with one no-argument method, onAction, for signalling an event that carries
 * no data.
 */
package com.ixtaria.messenger.view.customviewgroup;

public interface StickerCallback {

	public void onAction();

}
