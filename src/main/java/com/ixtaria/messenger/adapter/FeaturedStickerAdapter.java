/*
 * RecyclerView adapter that shows one row per SetsStickerInfo from the caller's list, with a
 * single view type. onCreateViewHolder inflates a row into a FeaturedStickerViewHolder.
 * onBindViewHolder casts back to that type, fills the badge, logo, name and description, and
 * attaches a FeaturedStickerClickListener that opens the sticker detail screen.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class FeaturedStickerAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The caller's list is kept by reference, so changes to it show after a notify call; the click
     * listener also reads it by position.
     */
    public ArrayList<SetsStickerInfo> items;

    public FeaturedStickerAdapter(Context context, ArrayList<SetsStickerInfo> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerHolder(parent, viewType);
    }

    public FeaturedStickerViewHolder createStickerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sets_sticker_info_in_list, parent, false);
        return new FeaturedStickerViewHolder(FeaturedStickerAdapter.this, view);
    }

    public void bindStickerHolder(FeaturedStickerViewHolder holder, int position) {
        // The badge is shown only for featured sets. It must be hidden otherwise, because recycled
        // holders keep their last visibility.
        if (items.get(position).getFeatured()) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        Glide.with(context).load(items.get(position).getLogo()).into(holder.logoImage);
        holder.nameView.setText(items.get(position).getName());
        holder.desView.setText(items.get(position).getDes());
        // A fresh listener, holding the bind-time position, replaces the old one on every bind.
        holder.itemView.setOnClickListener(new FeaturedStickerClickListener(FeaturedStickerAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStickerHolder((FeaturedStickerViewHolder) holder, position);
    }
}
