/*
 * Handles AdMob callbacks for the conversation list's native ad. A click is reported to Firebase
 * only the first time, which a stored flag tracks. A load failure is only logged under the
 * adapter's tag.
 */
package com.ixtaria.messenger.adapter;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;

class AdMobListener extends AdListener {
    final ConversationAdapter adapter;

    AdMobListener(ConversationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // The flag is set right after the event is logged, so later clicks skip the event.
        if (!AdTimerPrefs.getFlag(adapter.context, "native_conversation_ads_clicked")) {
            FirebaseTracker.getInstance(adapter.context).logEvent("native_conversation_ads_clicked");
            AdTimerPrefs.setFlag(adapter.context, "native_conversation_ads_clicked");
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e(ConversationAdapter.TAG, "onAdFailedToLoad: " + errorCode);
    }
}
