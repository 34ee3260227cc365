/*
 * Handles Facebook Audience Network interstitial events for MainActivity: a loaded ad is shown
 * once, while an error, a failed show or an isReady already set calls loadInterstitialAd with the
 * same position. Displaying sets isReady; dismissing hands over to initData.
 */
package com.ixtaria.messenger.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class FacebookAdListener implements com.facebook.ads.InterstitialAdListener {

	final MainActivity activity;
	/**
	 * Passed back unchanged to loadInterstitialAd on each fallback.
	 */
	final int position;


	FacebookAdListener(MainActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		if (!activity.isReady && activity.facebookAd != null && activity.facebookAd.isAdLoaded()) {
			try {
				activity.facebookAd.show();
			} catch (Exception e) {
				activity.loadInterstitialAd(position);
			}
		} else {
			activity.loadInterstitialAd(position);
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		activity.loadInterstitialAd(position);
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		activity.isReady = true;
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		activity.initData();
	}


}
