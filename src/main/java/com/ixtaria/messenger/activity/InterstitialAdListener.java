package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.util.AdTimerPrefs;

/**
 * Interstitial callbacks; a load failure falls back to AdMob, and closing the ad records the time
 * and then leaves the screen.
 */
class InterstitialAdListener implements com.facebook.ads.af {
    final NewSMSActivity activity;

    InterstitialAdListener(NewSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        activity.adEnabled = true;
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i error) {
        // The failed ad is dropped so later checks fall back to AdMob instead of reusing it.
        activity.fbInterstitial = null;
        activity.loadAdMobInterstitial();
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        // Save current time that show ad
        long currentTime = System.currentTimeMillis();
        AdTimerPrefs
                .setShowAdsNewSmsTime(
                        activity, currentTime);
        // Backing out again after the ad closes completes the exit that the ad interrupted.
        activity.onBackPressed();
    }
}
