package com.ixtaria.messenger.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Runs after the check box of an incoming row has faded out: removes it, shows the time again and
 * slides the avatar and bubble back from where they were moved to their place.
 */
class SlideOutAnimatorListener extends AnimatorListenerAdapter {

    final MessageAdapter adapter;
    final IncomingViewHolder holder;
    final int delay;

    SlideOutAnimatorListener(MessageAdapter adapter, IncomingViewHolder holder, int delay) {
        this.adapter = adapter;
        this.holder = holder;
        this.delay = delay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.checkIcon.setVisibility(View.GONE);
        holder.timeText.setVisibility(View.VISIBLE);
        slideBack(holder.avatar);
        slideBack(holder.bubble);
    }

    private void slideBack(View view) {
        Animator slide = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), 0.0f);
        slide.setDuration((long) delay);
        slide.start();
    }
}
