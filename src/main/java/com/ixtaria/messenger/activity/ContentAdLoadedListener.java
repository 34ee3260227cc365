/*
 * Fills the activity's content native ad view when a content ad arrives and shows it alone, hiding
 * the app-install view and the Facebook native container. Headline, body, call to action and
 * advertiser are set unconditionally. Only the first image and the logo are handled as optional.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;

class ContentAdLoadedListener implements NativeContentAd.OnContentAdLoadedListener {
    final NewSMSActivity activity;

    ContentAdLoadedListener(NewSMSActivity activity) {
        this.activity = activity;
    }

    /**
     * This method is called when a content ad is loaded successfully. Populate the ad view with
     * the ad assets.
     */
    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // This view is shown and the other two ad views are hidden, so only one ad occupies the
        // slot.
        activity.contentAdView.setVisibility(View.VISIBLE);
        activity.appInstallAdView.setVisibility(View.GONE);
        activity.nativeAdContainer.setVisibility(View.GONE);
        ((TextView) activity.contentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        ((TextView) activity.contentAdView.getBodyView()).setText(nativeContentAd.getBody());
        ((TextView) activity.contentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
        ((TextView) activity.contentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
        List<NativeAd.Image> images = nativeContentAd.getImages();

        // Only the first image is used. With an empty list, the image view keeps whatever drawable
        // it already had, for example one from an earlier ad.
        if (images.size() > 0) {
            ((ImageView) activity.contentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // Some ads have no logo, so the logo view is hidden.
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            activity.contentAdView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) activity.contentAdView.getLogoView())
                    .setImageDrawable(logoImage.getDrawable());
            activity.contentAdView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        activity.contentAdView.setNativeAd(nativeContentAd);
    }
}
