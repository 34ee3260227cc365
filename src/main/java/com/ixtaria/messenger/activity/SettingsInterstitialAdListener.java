package com.ixtaria.messenger.activity;

import android.util.Log;

import com.ixtaria.messenger.util.AdTimerPrefs;

class SettingsInterstitialAdListener implements com.facebook.ads.af {
    final SettingsActivity activity;

    SettingsInterstitialAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i fbAdError) {
        // fbInterstitialAd is nulled before the AdMob load, so the activity keeps no stale
        // Facebook ad.
        activity.fbInterstitialAd = null;
        activity.loadAdMobInterstitial();
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        activity.backAdPending = true;
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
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
