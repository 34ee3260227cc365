/*
 * Drives the startup interstitial from Google Mobile Ads callbacks: a load shows the ad once, and
 * a closed, failed or unshowable ad hands control to activity.initData().
 */
package com.ixtaria.messenger.activity;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

	final MainActivity activity;


	AdMobListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		activity.initData();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		activity.initData();
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		// isReady turns true in onAdOpened, so any later load goes to initData instead of showing
		// the ad again.
		if (!activity.isReady && activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
			try {
				activity.interstitialAd.show();
			} catch (Exception e) {
				activity.initData();
			}
		} else {
			activity.initData();
		}
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		activity.isReady = true;
	}


}
