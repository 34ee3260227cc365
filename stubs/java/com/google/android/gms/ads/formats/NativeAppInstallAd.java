// Stand-in for Google Mobile Ads (AdMob): a native app-install ad with plain text fields and a solid icon.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(Context context) {
    }

    public CharSequence getHeadline() {
        return "Sponsored app";
    }

    public CharSequence getBody() {
        return "Advertisement";
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public NativeAd.Image getIcon() {
        return solidImage(Color.GRAY);
    }

    public Double getStarRating() {
        return null;
    }

    public CharSequence getPrice() {
        return null;
    }

    public CharSequence getStore() {
        return null;
    }
}
