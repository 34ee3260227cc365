/*
 * Tracks a Facebook interstitial for NewSMSActivity. A successful load marks ads as enabled. An
 * error clears fbInterstitial and falls back to an AdMob interstitial. Dismissal records the time
 * in AdTimerPrefs and then runs back navigation.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.util.AdTimerPrefs;

class InterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    final NewSMSActivity activity;

    InterstitialAdListener(NewSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        activity.adEnabled = true;
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        // The failed Facebook ad reference is dropped before the AdMob fallback request is made.
        activity.fbInterstitial = null;
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        // Save current time that show ad
        long currentTime = System.currentTimeMillis();
        AdTimerPrefs
                .setShowAdsNewSmsTime(
                        activity, currentTime);
        activity.onBackPressed();
    }
}
