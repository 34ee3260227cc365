package com.ixtaria.messenger.config;

/**
 * This callback interface is for notifying when an item is being loaded
 */
public interface LoadCallback {
	/**
	 * The method that will be called when loading is finished.
	 */
	void onComplete();
}
