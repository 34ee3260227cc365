/*
 * Singleton that builds Facebook Audience Network and AdMob ad objects from unit ids held in a
 * shared Explotation, and passes ad visibility changes on to registered listeners. Every factory
 * method first needs a network connection and a non-null Explotation, and returns null or does
 * nothing otherwise, so setExplotation must run before any ad can be created. isAdmob tells
 * callers which network to use, and the enabled flag is only stored here for callers to read.
 */
package com.ixtaria.messenger.ads;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.ixtaria.messenger.entity.entity_service.start_app.Explotation;
import com.ixtaria.messenger.util.NetworkUtils;

import java.util.ArrayList;

public class AdManager {
    static final String TAG = "com.ixtaria.messenger.g.a";
    /**
     * notifyVisibilityChanged calls these in the order they were added; a listener added twice is
     * called twice, and removeListener drops one occurrence.
     */
    private ArrayList<AdVisibilityListener> listeners = new ArrayList<>();
    private boolean enabled = false;

    /**
     * Compared with Explotation.getType() through equals, so only the exact lowercase string
     * matches.
     */
    private static final Object ADMOB_TYPE = "admob";

    private static AdManager instance;
    /**
     * Static, so a value set through any AdManager reference is the one every factory method
     * reads.
     */
    private static Explotation explotation;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Builds a native ad and starts loading it at once; results arrive through adListener. Null is
     * returned when offline or unconfigured.
     */
    public NativeAd createFacebookNativeAd(
            final Context context, NativeAdListener adListener) {
        if (NetworkUtils.isNetworkAvailable(context) && explotation != null) {
            NativeAd nativeAd = new NativeAd(context, explotation.getNativeId());
            nativeAd.setAdListener(adListener);
            nativeAd.loadAd();
            return nativeAd;
        }
        return null;
    }

    /**
     * Only constructs the 50-dp-high banner; unlike the native ad, it does not start loading here.
     */
    public com.facebook.ads.AdView createFacebookBannerAd(Context context) {
        if(NetworkUtils.isNetworkAvailable(context) && explotation != null) {
            com.facebook.ads.AdView bannerAd = new com.facebook.ads.AdView(
                    context, explotation.getBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            return bannerAd;
        }
        return null;
    }

    /**
     * The size is set on adView even when null is returned; on success the caller passes the
     * request to adView.loadAd.
     */
    public AdRequest loadAdmobBanner(Context context, AdView adView) {
        adView.setAdSize(AdSize.BANNER);
        if(NetworkUtils.isNetworkAvailable(context) && explotation != null) {
            adView.setAdUnitId(explotation.getAdmobBannerId());
            AdRequest adRequest = new AdRequest.Builder().build();
            return adRequest;
        }
        return null;
    }

    /**
     * Sets the unit id and returns a request for the caller to load; null means no network or no
     * Explotation.
     */
    public AdRequest loadAdmobInterstitial(Context context, InterstitialAd interstitialAd) {
        if(NetworkUtils.isNetworkAvailable(context) && explotation != null) {
            interstitialAd.setAdUnitId(explotation.getAdmobIntertitialId());
            AdRequest adRequest = new AdRequest.Builder().build();
            return adRequest;
        }
        return null;
    }

    public void loadAdmobNativeAd(
            Context context, NativeContentAd.OnContentAdLoadedListener ocal,
        NativeAppInstallAd.OnAppInstallAdLoadedListener oaial,
            AdListener listener) {
        if(NetworkUtils.isNetworkAvailable(context) && explotation != null) {
            AdLoader.Builder builder = new AdLoader.Builder(context, explotation.getAdmobNativeId());

            builder.forContentAd(ocal);
            builder.forAppInstallAd(oaial);

            // Video in native ads starts muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);
            // A null listener falls back to AdmobListener, which logs failed loads. The loader is
            // built and fired here, so nothing is returned.
            builder.withAdListener(listener == null ? new AdmobListener(this) : listener).build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    public void setExplotation(Explotation explotation) {
        AdManager.explotation = explotation;
    }

    public void addListener(AdVisibilityListener listener) {
        listeners.add(listener);
    }


    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public com.facebook.ads.InterstitialAd createFacebookInterstitialAd(Context context) {
        if (NetworkUtils.isNetworkAvailable(context) && explotation != null) {
            com.facebook.ads.InterstitialAd iironSourceInterstitalAd =
                    new com.facebook.ads.InterstitialAd(context, explotation.getIntertitialId());
            return iironSourceInterstitalAd;
        }
        return null;
    }
    public void removeListener(AdVisibilityListener listener) {
        listeners.remove(listener);
    }

    public void notifyVisibilityChanged(boolean visibilityChanged) {
        for (AdVisibilityListener listener : listeners) {
            listener.onVisibilityChanged(visibilityChanged);
        }
    }

    /**
     * Returns true when no Explotation is set, so AdMob is assumed until a configuration says
     * otherwise; with one set, the result is true only when the type equals "admob".
     */
    public boolean isAdmob() {
        if(explotation != null) {
            return explotation.getType().equals(ADMOB_TYPE);
        }
        return true;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
