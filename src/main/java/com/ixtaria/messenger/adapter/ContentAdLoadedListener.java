/*
 * Stores a loaded AdMob content ad on the adapter and rebinds the ad row; when both AdMob formats
 * are set, the binder shows this content ad first.
 */
package com.ixtaria.messenger.adapter;

import com.google.android.gms.ads.formats.NativeContentAd;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final ConversationAdapter adapter;

    ContentAdLoadedListener(ConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        adapter.nativeContentAd = contentAd;
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }
}
