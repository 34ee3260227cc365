/*
 * AdMob listener that AdManager.loadAdmobNativeAd uses when the caller passes none; it logs failed
 * loads with their error code under AdManager's tag.
 */
package com.ixtaria.messenger.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobListener extends AdListener {
    final AdManager owner;

    AdmobListener(AdManager adManager) {
        this.owner = adManager;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        Log.e(AdManager.TAG, "onAdFailedToLoad: Admob " + i);
    }
}
