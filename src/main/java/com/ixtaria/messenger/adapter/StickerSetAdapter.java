/*
 * RecyclerView adapter that shows one row per SetsStickerInfo in the caller's list, using a single
 * view type. Creation inflates item_sets_sticker_info_in_list into a StickerViewHolder. Binding
 * sets the badge, loads the logo with Glide, sets the name and description, and attaches a
 * StoreStickerClickListener that opens the detail screen for that set.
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

public class StickerSetAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The list is kept by reference and read by position both in binding and in the click
     * listener.
     */
    public ArrayList<SetsStickerInfo> items;

    public StickerSetAdapter(Context context, ArrayList<SetsStickerInfo> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerHolder(parent, viewType);
    }

    public StickerViewHolder createStickerHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sets_sticker_info_in_list, parent, false);
        return new StickerViewHolder(StickerSetAdapter.this, view);
    }

    public void bindStickerHolder(StickerViewHolder holder, int position) {
        // Both branches are needed because a recycled holder keeps the visibility from its
        // previous row.
        if (items.get(position).getFeatured()) {
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.newBadge.setVisibility(View.GONE);
        }
        Glide.with(context).load(items.get(position).getLogo()).into(holder.logoImage);
        holder.nameView.setText(items.get(position).getName());
        holder.desView.setText(items.get(position).getDes());
        // Each bind replaces the listener, so it always carries the row's current position.
        holder.itemView.setOnClickListener(new StoreStickerClickListener(StickerSetAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStickerHolder((StickerViewHolder) holder, position);
    }

}
