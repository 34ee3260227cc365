package com.ixtaria.messenger.adapter;

import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.ay;
import com.facebook.ads.i;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;

/**
 * Callbacks for the Facebook native ad in the conversation list.
 */
class FacebookAdListener implements ay {
    final ConversationAdapter adapter;

    FacebookAdListener(ConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(a_2 ad) {
        if (adapter.adPosition != -1) {
            adapter.notifyItemChanged(adapter.adPosition);
        }
    }

    /**
     * On error the Facebook ad is cleared, and AdMob ads are requested as a fallback for the same
     * row.
     */
    @Override
    public void a(a_2 ad, i adError) {
        Log.e(ConversationAdapter.TAG, "onError: " + adError.b());
        this.adapter.facebookAd = null;
        adapter.loadAds();
    }

    /**
     * The click event is logged only once per install, guarded by a stored flag.
     */
    @Override
    public void b(a_2 ad) {
        if (!AdTimerPrefs.getFlag(adapter.context, "native_conversation_ads_clicked")) {
            FirebaseTracker.getInstance(adapter.context).logEvent("native_conversation_ads_clicked");
            AdTimerPrefs.setFlag(adapter.context, "native_conversation_ads_clicked");
        }
    }

    @Override
    public void c(a_2 ad) {

    }

    @Override
    public void d(a_2 ad) {

    }
}
