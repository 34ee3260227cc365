/*
 * Handles the Facebook banner in the floating chat. Success, clicks and impressions need no
 * action, while an error swaps in an AdMob banner as a fallback. The fallback gets its own
 * listener, which hides the container if AdMob fails too.
 */
package com.ixtaria.messenger.view.floatingchat;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtaria.messenger.ads.AdManager;

class FloatingChatFbAdListener implements AdListener {

  final FloatingChatView view;

  FloatingChatFbAdListener(FloatingChatView view) {
    this.view = view;
  }

  @Override
  public void onAdLoaded(com.facebook.ads.Ad ad) {

  }

  @Override
  public void onError(com.facebook.ads.Ad ad, AdError error) {
    try {
      view.adContainer.removeAllViews();
      view.fbAdView = null;
      // The null check keeps a second AdMob banner from being added if one already exists; if no
      // request is returned, the new banner stays in the container without loading.
      if (view.adView == null) {
        view.adView = new AdView(view.context);
        view.adContainer.addView(view.adView);
        AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(view.context, view.adView);
        if (adRequest != null) {
          view.adView.setAdListener(new FloatingChatAdMobFallbackListener(this));
          view.adView.loadAd(adRequest);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  @Override
  public void onAdClicked(com.facebook.ads.Ad ad) {

  }

  @Override
  public void onLoggingImpression(com.facebook.ads.Ad ad) {

  }
}
