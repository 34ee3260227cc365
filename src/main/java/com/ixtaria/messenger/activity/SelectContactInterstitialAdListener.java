package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.util.AdTimerPrefs;

class SelectContactInterstitialAdListener implements com.facebook.ads.InterstitialAdListener {
    final SelectContactActivity activity;

    SelectContactInterstitialAdListener(SelectContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError fbAdError) {
        activity.facebookInterstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        activity.isAdPending = true;
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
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
