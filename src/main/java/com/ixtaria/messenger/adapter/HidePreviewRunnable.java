/*
 * Delayed task that stops and hides the animated sticker preview, then removes any pending copy of
 * itself from the handler.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

class HidePreviewRunnable implements Runnable {
    final StickerGridHolder holder;

    HidePreviewRunnable(final StickerGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.parent.stickerView.stop();
        holder.parent.stickerView.setVisibility(View.GONE);
        holder.parent.handler.removeCallbacks(holder.hidePreviewTask);
    }
}
