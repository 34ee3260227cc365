package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.util.AdTimerPrefs;

class SelectContactInterstitialAdListener implements com.facebook.ads.af {
    final SelectContactActivity activity;

    SelectContactInterstitialAdListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {

    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i fbAdError) {
        activity.facebookInterstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void a(com.facebook.ads.a_2 ad) {
        activity.isAdPending = true;
    }

    @Override
    public void e(com.facebook.ads.a_2 ad) {
        try {
            long timeShow = System.currentTimeMillis();
            AdTimerPrefs.setShowAdsSelectContactTime(activity, timeShow);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // exit decides how the action resumes: a pending OK press is replayed with
        // performClick, otherwise the back press runs again.
        if (activity.exit) {
            activity.okButton.performClick();
        } else {
            activity.onBackPressed();
        }
    }
}
