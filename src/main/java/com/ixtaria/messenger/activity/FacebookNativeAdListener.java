package com.ixtaria.messenger.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook native ad listener; on load it shows the Facebook layout over the AdMob view, and on
 * error it falls back to AdMob native.
 */
class FacebookNativeAdListener implements com.facebook.ads.ay {
    final NewSMSActivity activity;
    FacebookNativeAdListener(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(com.facebook.ads.a_2 ad) {
        activity.contentAdView.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        com.facebook.ads.b_2 adView = new com.facebook.ads.b_2(activity,
                activity.nativeAd, true);
        // Index 0 puts the ad choices view first in its container; each load adds one more view
        // here.
        activity.nativeAdLinesMedia.addView(adView, 0);

        activity.nativeAdTitle.setText(activity.nativeAd.m());
        activity.nativeAdBody.setText(activity.nativeAd.n());
        activity.nativeAdSocialContext.setText(activity.nativeAd.p());
        // The call-to-action button stays in place but is hidden when the ad reports false, so the
        // layout does not shift.
        activity.nativeAdCallToAction.setVisibility(activity.nativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        activity.nativeAdCallToAction.setText(activity.nativeAd.o());
        activity.nativeAdSponsoredLabel.setText(activity.nativeAd.q());
        // Only the title and call-to-action are registered as clickable; the other views do not
        // start the ad click.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(activity.nativeAdTitle);
        clickableViews.add(activity.nativeAdCallToAction);
        activity.nativeAd.a(activity.nativeAdContainer, activity.nativeAdMedia,
                activity.nativeAdIcon, clickableViews);
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i error) {
        Log.e("NewSMSActivity", "onError: " + error.b());
        // Facebook failure triggers the AdMob native request, so the two providers act as primary
        // and fallback.
        activity.loadNativeAd();
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }
}
