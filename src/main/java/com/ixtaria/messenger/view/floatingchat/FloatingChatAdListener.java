/*
 * Listens to the AdMob banner in the floating chat and, when loading fails, empties and hides the
 * ad container so no blank space remains.
 */
package com.ixtaria.messenger.view.floatingchat;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FloatingChatAdListener extends AdListener {

  final FloatingChatView view;

  FloatingChatAdListener(FloatingChatView view) {
    this.view = view;
  }

  @Override
  public void onAdFailedToLoad(int i) {
    super.onAdFailedToLoad(i);
    view.adContainer.removeAllViews();
    view.adContainer.setVisibility(View.GONE);
  }
}
