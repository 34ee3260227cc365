package com.ixtaria.messenger.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook native ad listener; on load it shows the Facebook layout over the AdMob view, and on
 * error it falls back to AdMob native.
 */
class FacebookNativeAdListener implements com.facebook.ads.NativeAdListener {
    final NewSMSActivity activity;
    FacebookNativeAdListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        activity.contentAdView.setVisibility(View.GONE);
        activity.facebookAdLayout.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        com.facebook.ads.AdChoicesView adView = new com.facebook.ads.AdChoicesView(activity,
                activity.facebookNativeAd, true);
        // Index 0 puts the ad choices view first in its container; each load adds one more view
        // here.
        activity.adChoicesContainer.addView(adView, 0);

        activity.facebookAdTitle.setText(activity.facebookNativeAd.getAdvertiserName());
        activity.facebookAdBody.setText(activity.facebookNativeAd.getAdBodyText());
        activity.facebookAdSocialContext.setText(activity.facebookNativeAd.getAdSocialContext());
        // The call-to-action button stays in place but is hidden when the ad reports false, so the
        // layout does not shift.
        activity.facebookAdCallToAction.setVisibility(activity.facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        activity.facebookAdCallToAction.setText(activity.facebookNativeAd.getAdCallToAction());
        activity.facebookAdSponsored.setText(activity.facebookNativeAd.getSponsoredTranslation());
        // Only the title and call-to-action are registered as clickable; the other views do not
        // start the ad click.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(activity.facebookAdTitle);
        clickableViews.add(activity.facebookAdCallToAction);
        activity.facebookNativeAd.registerViewForInteraction(activity.facebookAdLayout, activity.facebookAdMedia,
                activity.facebookAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        Log.e("NewSMSActivity", "onError: " + error.getErrorMessage());
        // Facebook failure triggers the AdMob native request, so the two providers act as primary
        // and fallback.
        activity.loadAdMobNativeAd();
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
    }
}
