/*
 * Acts as the AdMob fallback after the Facebook banner errors; on a failed load it clears and
 * hides the chat view's ad container, which it reaches through the owning Facebook listener.
 */
package com.ixtaria.messenger.view.floatingchat;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FloatingChatAdMobFallbackListener extends AdListener {

  final FloatingChatFbAdListener owner;

  FloatingChatAdMobFallbackListener(FloatingChatFbAdListener owner){
    this.owner = owner;
  }

  @Override
  public void onAdFailedToLoad(int i) {
    super.onAdFailedToLoad(i);
    owner.view.adContainer.removeAllViews();
    owner.view.adContainer.setVisibility(View.GONE);
  }
}
