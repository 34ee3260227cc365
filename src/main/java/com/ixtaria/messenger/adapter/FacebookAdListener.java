/*
 * Handles Facebook Audience Network callbacks for the adapter's native ad. A successful load
 * rebinds the ad row, and the binder reads the ad from the adapter. An error clears that ad and
 * switches to loading AdMob ads instead, and only the first click is logged, as in the AdMob
 * listener.
 */
package com.ixtaria.messenger.adapter;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.AdError;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;

class FacebookAdListener implements NativeAdListener {
    final ConversationAdapter adapter;

    FacebookAdListener(ConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(ConversationAdapter.TAG, "onError: " + adError.getErrorMessage());
        // Clearing the field first stops the binder from using the failed ad while the AdMob
        // request is pending.
        this.adapter.facebookAd = null;
        adapter.loadAds();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (!AdTimerPrefs.getFlag(adapter.context, "native_conversation_ads_clicked")) {
            FirebaseTracker.getInstance(adapter.context).logEvent("native_conversation_ads_clicked");
            AdTimerPrefs.setFlag(adapter.context, "native_conversation_ads_clicked");
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
