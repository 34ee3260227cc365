/*
 * Stores a loaded AdMob app-install ad on the adapter and asks the list to rebind the ad row so
 * the ad appears.
 */
package com.ixtaria.messenger.adapter;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final ConversationAdapter adapter;

    AppInstallAdLoadedListener(ConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        adapter.nativeAppInstallAd = appInstallAd;
        // -1 means there is no ad row, so there is nothing to refresh.
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
