/*
 * Takes a row out of delete mode when its left layout is tapped while the delete label is showing.
 * The label slides out, and the left layout slides back in and keeps its final frame. After 350
 * ms, HideDeleteModeRunnable hides the label and makes the delete icon and row clickable again.
 */
package com.ixtaria.messenger.adapter;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talk.ms.tk.R;

class HideDeleteModeClickListener implements View.OnClickListener {
    final ShowDeleteModeClickListener parent;

    HideDeleteModeClickListener(ShowDeleteModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // If the label is already hidden, the tap does nothing.
        if (parent.holder.deleteLabel.getVisibility() == View.VISIBLE) {
            Animation mShowAnim = AnimationUtils.loadAnimation(parent.adapter.context, R.anim.in_from_left);
            mShowAnim.setFillAfter(true);
            Animation mHideAnim = AnimationUtils.loadAnimation(parent.adapter.context, R.anim.out_to_rigth);
            parent.holder.deleteLabel.startAnimation(mHideAnim);
            parent.holder.newLeftLayout.startAnimation(mShowAnim);
            // The left layout stops taking clicks at once, so another tap during the 350 ms
            // animation cannot start it again.
            parent.holder.newLeftLayout.setClickable(false);
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new HideDeleteModeRunnable(this), 350);
        }
    }
}
