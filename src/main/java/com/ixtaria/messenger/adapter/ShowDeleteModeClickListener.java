/*
 * Puts a row into delete mode when its delete icon is tapped. The delete label appears and slides
 * in, and the left layout slides out and keeps its final frame. A HideDeleteModeClickListener on
 * the left layout makes a tap there undo the mode.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talk.ms.tk.R;

class ShowDeleteModeClickListener implements View.OnClickListener {
    final StickerSetAdapter2 adapter;
    final StickerSetViewHolder holder;

    ShowDeleteModeClickListener(StickerSetAdapter2 adapter, StickerSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The icon and row stop taking clicks first, so while in delete mode a row tap cannot open
        // the set and a second icon tap cannot replay the animation.
        holder.deleteView.setClickable(false);
        holder.newLeftLayout.setClickable(true);
        holder.itemView.setClickable(false);

        Animation mShowAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.in_from_rigth);
        holder.deleteLabel.setVisibility(View.VISIBLE);
        holder.deleteLabel.startAnimation(mShowAnim);
        Animation mHideAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.out_to_left);
        mHideAnim.setFillAfter(true);
        holder.newLeftLayout.startAnimation(mHideAnim);
        holder.newLeftLayout.setOnClickListener(new HideDeleteModeClickListener(this));
    }
}
