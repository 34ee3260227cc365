package com.ixtaria.messenger.activity;

import com.google.android.gms.ads.AdListener;
import com.ixtaria.messenger.util.AdTimerPrefs;

class SettingsAdmobListener extends AdListener {
    final SettingsActivity activity;

    SettingsAdmobListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        long timeShow = System.currentTimeMillis();
        // There is no try here, so an exception from this write would skip the onBackPressed call
        // below.
        AdTimerPrefs.setShowAdsAdsModTime(activity, timeShow);
        activity.onBackPressed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.backAdPending = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
