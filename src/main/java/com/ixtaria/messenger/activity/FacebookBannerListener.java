/*
 * Facebook banner listener for ConversationDetailActivity. Its only non-empty handler is onError,
 * which replaces the failed Facebook banner with an AdMob banner in the same container.
 */
package com.ixtaria.messenger.activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtaria.messenger.ads.AdManager;

class FacebookBannerListener implements AdListener {

    final ConversationDetailActivity activity;

    FacebookBannerListener(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad fbAd) {

    }

    @Override
    public void onError(Ad fbAd, AdError fbAdError) {
        try {
            // The container is emptied first, so the failed banner's view does not stay next to
            // the new one.
            activity.adContainer.removeAllViews();
            activity.facebookBannerAd = null;

            // Fall back to an AdMob banner
            if (activity.adView == null) {
                // An AdMob view is created only when none exists yet, so repeated Facebook errors
                // do not create more AdMob views.
                activity.adView = new AdView(activity);
                activity.adContainer.addView(activity.adView);
                AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(activity, activity.adView);
                // AdManager can return null; the view is then left in the container without any
                // load.
                if (adRequest != null)
                    activity.adView.loadAd(adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad fbAd) {

    }

    @Override
    public void onLoggingImpression(Ad fbAd) {

    }


}
