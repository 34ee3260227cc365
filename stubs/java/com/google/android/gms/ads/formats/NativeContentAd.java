// Stand-in for Google Mobile Ads (AdMob): a native content ad with plain text fields and solid images.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(Context context) {
    }

    /**
     * Each getter here returns a fixed text or a solid-colour image, unlike the SDK, where they
     * return the loaded ad's own assets.
     */
    public CharSequence getHeadline() {
        return "Sponsored";
    }

    public CharSequence getBody() {
        return "Advertisement";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public CharSequence getAdvertiser() {
        return "Advertiser";
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(solidImage(Color.LTGRAY));
    }

    public NativeAd.Image getLogo() {
        return solidImage(Color.GRAY);
    }
}
