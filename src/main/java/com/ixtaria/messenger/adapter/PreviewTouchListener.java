/*
 * Touch listener set on a long-pressed sticker cell; any touch cancels the pending hide task and
 * stops and hides the preview at once.
 */
package com.ixtaria.messenger.adapter;

import android.view.MotionEvent;
import android.view.View;

class PreviewTouchListener implements View.OnTouchListener {

    final StickerGridHolder holder;

    PreviewTouchListener(final StickerGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        holder.parent.handler.removeCallbacks(holder.hidePreviewTask);
        holder.parent.stickerView.stop();
        holder.parent.stickerView.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the grid still handles the touch.
        return false;

    }
}
