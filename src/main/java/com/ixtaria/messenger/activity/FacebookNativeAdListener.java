/*
 * Handles Facebook native ad events for NewSMSActivity. On load, it shows the activity's native ad
 * container in place of the content ad view, adds an AdChoices view and copies the text fields of
 * activity.nativeAd into the container's views. On error, it logs the message and calls
 * activity.loadNativeAd. The ad object lives on the activity, so activity.nativeAd must be set
 * before the load callback fires.
 */
package com.ixtaria.messenger.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FacebookNativeAdListener implements com.facebook.ads.NativeAdListener {
    final NewSMSActivity activity;
    FacebookNativeAdListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        activity.contentAdView.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        com.facebook.ads.AdChoicesView adView = new com.facebook.ads.AdChoicesView(activity,
                activity.nativeAd, true);
        // Index 0 places the AdChoices view before any existing children of the media row.
        activity.nativeAdLinesMedia.addView(adView, 0);

        activity.nativeAdTitle.setText(activity.nativeAd.getAdvertiserName());
        activity.nativeAdBody.setText(activity.nativeAd.getAdBodyText());
        activity.nativeAdSocialContext.setText(activity.nativeAd.getAdSocialContext());
        activity.nativeAdCallToAction.setVisibility(activity.nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        activity.nativeAdCallToAction.setText(activity.nativeAd.getAdCallToAction());
        activity.nativeAdSponsoredLabel.setText(activity.nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(activity.nativeAdTitle);
        clickableViews.add(activity.nativeAdCallToAction);
        // Only the title and the call-to-action are passed as clickable views. The container,
        // media and icon views are handed to the SDK alongside them.
        activity.nativeAd.registerViewForInteraction(activity.nativeAdContainer, activity.nativeAdMedia,
                activity.nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
        Log.e("NewSMSActivity", "onError: " + error.getErrorMessage());
        activity.loadNativeAd();
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onMediaDownloaded(com.facebook.ads.Ad ad) {
    }
}
