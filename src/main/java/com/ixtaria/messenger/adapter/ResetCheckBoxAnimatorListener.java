/*
 * Final step after the info layout slides back: restores the unchecked icon, the white row
 * background and the normal item background on the holder kept by the parent listener.
 */
package com.ixtaria.messenger.adapter;

import android.animation.Animator;

import com.talk.ms.tk.R;

class ResetCheckBoxAnimatorListener implements Animator.AnimatorListener {
    final HideCheckBoxAnimatorListener parent;

    ResetCheckBoxAnimatorListener(HideCheckBoxAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This repeats the unchecked styling from binding, because leaving edit mode clears every
        // check without rebinding the rows.
        this.parent.holder.editImage.setImageResource(R.drawable.ic_check);
        this.parent.holder.rootLayout.setBackgroundColor(parent.adapter.context.getResources().getColor(R.color.textcolor_white));
        this.parent.holder.infoLayout.setBackgroundDrawable(parent.adapter.context.getResources().getDrawable(R.drawable.bg_item_conversation));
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
