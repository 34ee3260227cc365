/*
 * Second step of showing the edit checkbox. After the info layout has slid aside, the checkbox is
 * made visible and faded in over the same duration as the slide.
 */
package com.ixtaria.messenger.adapter;

import android.animation.Animator;
import android.view.View;

import com.ixtaria.messenger.animation.AlphaAnimations;

class ShowCheckBoxAnimatorListener implements Animator.AnimatorListener {
    final ConversationAdapter adapter;
    final int duration;
    final ConversationViewHolder holder;

    ShowCheckBoxAnimatorListener(ConversationAdapter adapter, ConversationViewHolder holder, int duration) {
        this.adapter = adapter;
        this.holder = holder;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Visibility is set first because the checkbox may still be INVISIBLE from binding or
        // hiding, and a fade alone would not show it.
        this.holder.getEditImage().setVisibility(View.VISIBLE);
        AlphaAnimations.fadeInTogether(this.holder.getEditImage(), this.duration);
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
