/*
 * Second step of hiding the edit checkbox. Once the checkbox fade-out ends, the checkbox is made
 * invisible and the row's info layout slides back to zero over the same duration. The reset
 * listener then restores the unchecked look.
 */
package com.ixtaria.messenger.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.talk.ms.tk.R;

class HideCheckBoxAnimatorListener implements Animator.AnimatorListener {
    final ConversationAdapter adapter;
    final int duration;
    final ConversationViewHolder holder;

    HideCheckBoxAnimatorListener(ConversationAdapter adapter, ConversationViewHolder holder, int duration) {
        this.adapter = adapter;
        this.holder = holder;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.holder.getEditImage().setVisibility(View.INVISIBLE);
        // The start value matches the shift used by animateCheckBoxIn, slideOffset plus
        // check_slide_offset, so the slide returns from exactly there.
        Animator slide = ObjectAnimator.ofFloat(this.holder.getInfoLayout(), "translationX", new float[]{(float) (this.adapter.slideOffset + this.adapter.context.getResources().getDimensionPixelSize(R.dimen.check_slide_offset)), 0.0f});
        slide.setDuration((long) this.duration);
        slide.addListener(new ResetCheckBoxAnimatorListener(this));
        slide.start();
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
