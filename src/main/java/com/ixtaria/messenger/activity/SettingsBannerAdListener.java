package com.ixtaria.messenger.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtaria.messenger.ads.AdManager;

class SettingsBannerAdListener implements com.facebook.ads.AdListener {
    final SettingsActivity activity;

    SettingsBannerAdListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {

    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        try {
            // Removing all views and nulling fbBannerAd first means the new AdView becomes the
            // layout's only child and the old ad is no longer referenced.
            activity.rootAdsLayout.removeAllViews();
            activity.fbBannerAd = null;

            if (activity.adView == null) {
                activity.adView = new AdView(activity);
                activity.rootAdsLayout.addView(activity.adView);
                AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(
                        activity,
                        activity.adView
                );
                // A null request from loadAdmobBanner leaves the AdView attached with no ad
                // loaded.
                if (adRequest != null) {
                    activity.adView.loadAd(adRequest);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
