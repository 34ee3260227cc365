package com.ixtaria.messenger.config;

/**
 * A callback that does nothing.
 */
class NoOpCallback implements StartupCallback {
	/**
	 * The owner is kept but never read.
	 */
	final PackManager owner;
	
	NoOpCallback(PackManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void onComplete() {
		
	}
}
