/*
 * Lists the user's sticker sets and handles deleting, reordering and opening them. Each bind
 * resets the row out of delete mode and attaches listener objects that share state through package
 * fields here. detailEnabled blocks opening details while a delete runs, deleteDialogOpen keeps to
 * one confirm dialog at a time, and recyclerView is switched between clickable and not. A delete
 * starts a background task, removes the set locally and saves the list. Moves swap entries and are
 * saved when the drag ends, in StickerSetViewHolder.onItemClear.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.task.StickerDeleteTask;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.view.dialog.DeletingDialog;
import com.ixtaria.messenger.widget.ItemTouchListener;
import com.talk.ms.tk.R;

import java.util.ArrayList;
import java.util.Collections;

public class StickerSetAdapter2 extends RecyclerView.Adapter implements ItemTouchListener {
    /**
     * ConfirmDeleteClickListener clears this flag, DismissDeleteDialogRunnable sets it again, and
     * OpenStickerSetClickListener checks it before opening details.
     */
    boolean detailEnabled = true;
    /**
     * Set when a confirm dialog opens; cleared on cancel, or when a confirmed delete finishes.
     */
    boolean deleteDialogOpen = false;
    Context context;
    ArrayList<SetsStickerInfo> stickers;
    RecyclerView recyclerView;

    public StickerSetAdapter2(Context context, ArrayList<SetsStickerInfo> stickers, RecyclerView recyclerView) {
        this.context = context;
        this.stickers = stickers;
        this.recyclerView = recyclerView;
    }

    /**
     * The set id is read and the task started before the entry is removed, because removing first
     * would shift the list so that position named a different set. The list is saved at once.
     * notifyItemRemoved lets the removal animate, and the full refresh 500 ms later rebinds every
     * row. For example, removing position 2 of 5 leaves rows whose listeners still hold positions
     * 3 and 4 until that refresh.
     */
    final void deleteSticker(int position) {
        final DeletingDialog loadingDialog = new DeletingDialog(context);
        // A touch outside cannot close the deleting dialog; only DismissDeleteDialogRunnable
        // dismisses it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        StickerDeleteTask task = new StickerDeleteTask(new DeleteSetCallbackImpl(this, loadingDialog));
        task.execute(stickers.get(position).getSet_id());
        stickers.remove(position);
        AppPrefs.saveSetsStickers(context, stickers);
        notifyItemRemoved(position);

        GoogleAnalyticsReporter.getInstance(context).sendScreenEvent(context, "Store Sticker Screen",
                "Store Sticker Screen", "Click Delete Your Sticker Button");

        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new NotifyDataChangedRunnable(this), 500);
    }

    /**
     * Collections.swap exchanges just the two entries, so moving from 1 to 3 on [A,B,C,D] gives
     * [A,D,C,B]. The order is not saved here.
     */
    private void moveSticker(int fromPosition, int toPosition) {
        Collections.swap(stickers, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    public StickerSetViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_your_sets_sticker_info, parent, false);
        return new StickerSetViewHolder(this, v);
    }

    /**
     * The delete-mode views are reset first because holders are recycled and may come from a row
     * left in delete mode.
     */
    public void bindItem(final StickerSetViewHolder holder, final int position) {
        holder.deleteView.setClickable(true);
        holder.deleteLabel.setVisibility(View.GONE);
        // Any exception while loading the logo or setting the texts is caught and ignored, and the
        // steps below still run.
        try {
            holder.logoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(stickers.get(position).getLogo()).into(holder.logoView);
            holder.nameText.setText(stickers.get(position).getName());
            holder.descText.setText(stickers.get(position).getDes());
            holder.newLeftLayout.setClickable(false);
        } catch (Exception e) {
        }
        holder.itemView.setClickable(true);
        holder.itemView.setOnClickListener(new OpenStickerSetClickListener(this,holder,position));

        if (holder.deleteLabel.getVisibility() == View.VISIBLE) {
            Animation mShowAnim = AnimationUtils.loadAnimation(context, R.anim.in_from_left);
            mShowAnim.setFillAfter(true);
            Animation mHideAnim = AnimationUtils.loadAnimation(context, R.anim.out_to_rigth);
            holder.deleteLabel.startAnimation(mHideAnim);
            holder.newLeftLayout.startAnimation(mShowAnim);
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new ShowDeleteButtonRunnable(this,holder), 350);
        }
        holder.deleteView.setOnClickListener(new ShowDeleteModeClickListener(this,holder));
        holder.movieView.setOnClickListener(new NoOpClickListener(this));
        // This listener captures position, which is the index that deleteSticker removes on
        // confirm.
        holder.deleteLabel.setOnClickListener(new DeleteStickerClickListener(this,holder,position));
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        moveSticker(fromPosition, toPosition);
        return false;
    }

    @Override
    public void onItemSwipe(int position, int direction) {
        // A swipe deletes at once, without the confirm dialog and without the detailEnabled lock
        // that the label path sets.
        deleteSticker(position);
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((StickerSetViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

}
