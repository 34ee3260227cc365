// Stand-in for Google Mobile Ads (AdMob): a native ad, and its images (plain coloured drawables).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** An image drawn as one solid colour. */
    static Image solidImage(final int color) {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }
        };
    }
}
