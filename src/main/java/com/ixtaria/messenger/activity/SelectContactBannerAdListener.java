package com.ixtaria.messenger.activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtaria.messenger.ads.AdManager;

class SelectContactBannerAdListener implements com.facebook.ads.AdListener {

    final SelectContactActivity activity;

    SelectContactBannerAdListener(SelectContactActivity activity
    ) {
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
            // The container is emptied and facebookBannerAd is nulled first, so the AdView added
            // next is the container's only child and the activity holds no old ad.
            activity.adsContainer.removeAllViews();
            activity.facebookBannerAd = null;

            if (activity.bannerAd == null) {
                activity.bannerAd = new AdView(activity);
                activity.adsContainer.addView(activity.bannerAd);
                AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(
                        activity,
                        activity.bannerAd
                );
                // loadAdmobBanner can return null; the AdView then stays in the container without
                // loadAd being called.
                if (adRequest != null) {
                    activity.bannerAd.loadAd(adRequest);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
