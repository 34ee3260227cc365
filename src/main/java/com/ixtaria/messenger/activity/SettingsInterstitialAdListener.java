package com.ixtaria.messenger.activity;

import android.util.Log;

import com.ixtaria.messenger.util.AdTimerPrefs;

class SettingsInterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    final SettingsActivity activity;

    SettingsInterstitialAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError fbAdError) {
        // fbInterstitialAd is nulled before the AdMob load, so the activity keeps no stale
        // Facebook ad.
        activity.fbInterstitialAd = null;
        activity.loadAdMobInterstitial();
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        activity.backAdPending = true;
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        try {
            long timeShow = System.currentTimeMillis();
            AdTimerPrefs.setShowAdsTime(activity, timeShow);
            Log.e(SettingsActivity.TAG, "onInterstitialDismissed:  ALEXMMMMM: " + timeShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when storing the time failed, because that failure is caught and printed
        // above.
        activity.onBackPressed();
    }
}
