/*
 * Receives Facebook interstitial events for ConversationDetailActivity. Method a sets
 * showAdsDialog. onError clears the activity's ad reference and asks for a new load. Method e
 * saves the current time in AdTimerPrefs and then runs the activity's back handling.
 */
package com.ixtaria.messenger.activity;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.ixtaria.messenger.util.AdTimerPrefs;

class FacebookInterstitialListener implements com.facebook.ads.InterstitialAdListener {

    final ConversationDetailActivity activity;

    FacebookInterstitialListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad fbAd) {
        activity.showAdsDialog = true;
    }

    @Override
    public void onError(Ad fbAd, AdError fbAdError) {
        activity.facebookInterstitialAd = null;
        Log.e("DetailActivity", "onError: " + fbAdError.getErrorMessage());

        // Each error leads to another load request, so an ad that keeps failing keeps being
        // requested again.
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdClicked(Ad fbAd) {

    }

    @Override
    public void onLoggingImpression(Ad fbAd) {

    }

    @Override
    public void onInterstitialDisplayed(Ad fbAd) {

    }

    @Override
    public void onInterstitialDismissed(Ad fbAd) {
        // The millisecond timestamp is saved before leaving; any exception while storing it is
        // only printed, so onBackPressed still runs.
        try {
            long timestamp = System.currentTimeMillis();
            AdTimerPrefs.setShowAdsConversationTime(activity, timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.onBackPressed();
    }
}
