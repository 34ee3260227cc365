/*
 * Hides a row's delete label and makes its delete icon clickable again. bindItem posts it 350 ms
 * after starting the slide-back animations.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

class ShowDeleteButtonRunnable implements Runnable {
    final StickerSetAdapter2 adapter;
    final StickerSetViewHolder holder;

    ShowDeleteButtonRunnable(StickerSetAdapter2 adapter, StickerSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.deleteLabel.setVisibility(View.GONE);
        holder.deleteView.setClickable(true);
    }
}
