package com.ixtaria.messenger.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Runs after the check box of an outgoing row has faded out: removes it and shows the time again.
 */
class HideOnEndListener extends AnimatorListenerAdapter {

    final MessageAdapter adapter;
    final ImageViewHolder holder;

    HideOnEndListener(MessageAdapter adapter, ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.checkIcon.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
    }
}
