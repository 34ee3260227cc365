// Stand-in for Google Mobile Ads (AdMob): loads a native ad. Loading delivers a plain content ad (or,
// when only app-install ads are asked for, an app-install ad) on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {

    private final Builder builder;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request and the options set on the builder are ignored and no network call is made, so a
     * load never fails while a content or app-install listener is set.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                Context context = builder.context;
                if (builder.contentAdListener != null) {
                    builder.contentAdListener.onContentAdLoaded(new NativeContentAd(context));
                } else if (builder.appInstallAdListener != null) {
                    builder.appInstallAdListener.onAppInstallAdLoaded(new NativeAppInstallAd(context));
                } else if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        NativeContentAd.OnContentAdLoadedListener contentAdListener;
        NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallAdListener;
        NativeAdOptions nativeAdOptions;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
