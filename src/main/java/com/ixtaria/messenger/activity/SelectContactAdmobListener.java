package com.ixtaria.messenger.activity;

import com.google.android.gms.ads.AdListener;
import com.ixtaria.messenger.util.AdTimerPrefs;

class SelectContactAdmobListener extends AdListener {
    final SelectContactActivity activity;

    SelectContactAdmobListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The write sits inside try, so a preference error is only printed and the follow-up
        // action below still runs.
        try {
            long timeShow = System.currentTimeMillis();
            AdTimerPrefs.setShowAdsAdModSelectContactTime(activity, timeShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True replays the OK button; false repeats onBackPressed.
        if (activity.exit) {
            activity.okButton.performClick();
        } else {
            activity.onBackPressed();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.isAdPending = true;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
