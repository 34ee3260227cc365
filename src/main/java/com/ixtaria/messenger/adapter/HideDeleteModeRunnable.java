/*
 * Finishes leaving delete mode after the slide animations. It reaches the holder through the
 * listener's parent chain and makes the delete icon and row clickable again, with the label set to
 * GONE.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

class HideDeleteModeRunnable implements Runnable {
    final HideDeleteModeClickListener parent;

    HideDeleteModeRunnable(HideDeleteModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.holder.deleteView.setClickable(true);
        parent.parent.holder.deleteLabel.setVisibility(View.GONE);
        parent.parent.holder.itemView.setClickable(true);
    }
}
