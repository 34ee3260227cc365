/*
 * Fills the activity's app-install native ad view from a loaded ad and makes it the only ad view
 * shown. It hides the content ad view and the container used by the Facebook native ad. Headline,
 * body, call to action and icon are always set. Price, store and star rating are optional, and
 * their views are set INVISIBLE when the ad lacks them.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

class AppInstallAdLoadedListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    final NewSMSActivity activity;

    AppInstallAdLoadedListener(NewSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
        // All three ad views belong to the same activity, so the other two are hidden to keep two
        // ads from showing at once.
        activity.contentAdView.setVisibility(View.GONE);
        activity.appInstallAdView.setVisibility(View.VISIBLE);
        activity.nativeAdContainer.setVisibility(View.GONE);
        ((TextView) activity.appInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) activity.appInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) activity.appInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) activity.appInstallAdView.getIconView()).setImageDrawable(
                nativeAppInstallAd.getIcon().getDrawable());

        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift between
        // ads with and without a price. The store and rating views are handled the same way.
        if (nativeAppInstallAd.getPrice() == null) {
            activity.appInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            activity.appInstallAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) activity.appInstallAdView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            activity.appInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            activity.appInstallAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) activity.appInstallAdView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            activity.appInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) activity.appInstallAdView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            activity.appInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The ad object is attached to the view only after every asset view has been filled.
        activity.appInstallAdView.setNativeAd(nativeAppInstallAd);
    }
}
