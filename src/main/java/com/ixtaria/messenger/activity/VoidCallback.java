/*
 * Callback interface with a single no-argument onComplete() that returns nothing.
 */
package com.ixtaria.messenger.activity;

public interface VoidCallback {
	void onComplete();
}
