package com.ixtaria.messenger.config;

/**
 * This callback interface is for notifying when an item is being loaded
 */

public interface SmsFormsCallback {
	/**
	 * Called when SMS forms finish loading.
	 */
	void onComplete();
}
