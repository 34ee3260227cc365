package com.ixtaria.messenger.config;

/**
 * This callback is for notification when something is loaded.
 */
public interface StartupCallback {
	/**
	 * Invoked on the main thread once startup loading finishes.
	 */
	public void onComplete();
}
