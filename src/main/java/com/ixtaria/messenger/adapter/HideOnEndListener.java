package com.ixtaria.messenger.adapter;

import android.animation.Animator;
import android.view.View;

/**
 * Runs after the check box of an outgoing row has faded out: removes it and shows the time again.
 */
class HideOnEndListener implements Animator.AnimatorListener {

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

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
