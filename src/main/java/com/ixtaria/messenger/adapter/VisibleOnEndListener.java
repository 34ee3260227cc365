package com.ixtaria.messenger.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixtaria.messenger.animation.AlphaAnimations;

/**
 * Runs after the avatar and bubble of an incoming row have slid aside: fades the check box in,
 * in the room they left.
 */
class VisibleOnEndListener extends AnimatorListenerAdapter {

    final MessageAdapter adapter;
    final IncomingViewHolder holder;
    final int delay;

    VisibleOnEndListener(MessageAdapter adapter, IncomingViewHolder holder, int delay) {
        this.adapter = adapter;
        this.holder = holder;
        this.delay = delay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.checkIcon.setVisibility(View.VISIBLE);
        AlphaAnimations.fadeInTogether(holder.checkIcon, delay);
    }
}
