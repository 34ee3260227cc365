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
        activity.facebookAdLayout.setVisibility(View.VISIBLE);
        // Add the Ad view into the ad container.
        com.facebook.ads.b_2 adView = new com.facebook.ads.b_2(activity,
                activity.facebookNativeAd, true);
        // Index 0 puts the ad choices view first in its container; each load adds one more view
        // here.
        activity.adChoicesContainer.addView(adView, 0);

        activity.facebookAdTitle.setText(activity.facebookNativeAd.m());
        activity.facebookAdBody.setText(activity.facebookNativeAd.n());
        activity.facebookAdSocialContext.setText(activity.facebookNativeAd.p());
        // The call-to-action button stays in place but is hidden when the ad reports false, so the
        // layout does not shift.
        activity.facebookAdCallToAction.setVisibility(activity.facebookNativeAd.k() ? View.VISIBLE : View.INVISIBLE);
        activity.facebookAdCallToAction.setText(activity.facebookNativeAd.o());
        activity.facebookAdSponsored.setText(activity.facebookNativeAd.q());
        // Only the title and call-to-action are registered as clickable; the other views do not
        // start the ad click.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(activity.facebookAdTitle);
        clickableViews.add(activity.facebookAdCallToAction);
        activity.facebookNativeAd.a(activity.facebookAdLayout, activity.facebookAdMedia,
                activity.facebookAdIcon, clickableViews);
    }

    @Override
    public void b(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void a(com.facebook.ads.a_2 ad, com.facebook.ads.i error) {
        Log.e("NewSMSActivity", "onError: " + error.b());
        // Facebook failure triggers the AdMob native request, so the two providers act as primary
        // and fallback.
        activity.loadAdMobNativeAd();
    }

    @Override
    public void c(com.facebook.ads.a_2 ad) {
    }

    @Override
    public void d(com.facebook.ads.a_2 ad) {
    }
}
