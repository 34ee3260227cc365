/*
 * AdMob counterpart of the Facebook interstitial listener. A loaded ad sets showAdsDialog. A
 * closed ad stores the close time under the AdMob-specific AdTimerPrefs setter and then runs back
 * handling. Load failures are only logged with their error code.
 */
package com.ixtaria.messenger.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ixtaria.messenger.util.AdTimerPrefs;

class AdMobInterstitialListener extends AdListener {
    final ConversationDetailActivity activity;

    AdMobInterstitialListener(ConversationDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Storing the time is wrapped in a catch so that an exception never stops onBackPressed
        // from running.
        try {
            long timestamp = System.currentTimeMillis();
            AdTimerPrefs.setShowAdsAdModConversationTime(activity, timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e("DetailActivity", "onAdFailedToLoad: " + i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.showAdsDialog = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
