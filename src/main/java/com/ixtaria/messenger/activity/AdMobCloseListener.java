/*
 * Reacts to AdMob ad events for NewSMSActivity: a load marks ads as enabled on the activity, and a
 * close stores the close time in AdTimerPrefs and then runs the activity's back navigation.
 */
package com.ixtaria.messenger.activity;

import com.google.android.gms.ads.AdListener;
import com.ixtaria.messenger.util.AdTimerPrefs;

class AdMobCloseListener extends AdListener {
    final NewSMSActivity activity;
    AdMobCloseListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        try {
            long currentTime = System.currentTimeMillis();
            // If storing the time fails, the error is printed and swallowed, so the back press
            // below still runs.
            AdTimerPrefs
                    .setShowAdsAdModNewSmsTime(
                            activity, currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adEnabled = true;
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when the ad is displayed.
        super.onAdOpened();
    }
}
