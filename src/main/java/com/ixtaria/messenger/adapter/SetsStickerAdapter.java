/*
 * Binds a list of SetsStickerInfo to rows inflated from item_sets_sticker_recommended. Each bind
 * loads the set's logo with Glide, writes its name, and gives the row a click listener that
 * carries the row's position.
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

/**
 * Horizontal list of the sticker sets recommended on a set's detail screen: logo and name; a tap
 * opens the detail of that set.
 */
public class SetsStickerAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The adapter keeps the list passed to the constructor, not a copy, so a change the caller
     * makes to it shows only after the adapter is notified.
     */
    ArrayList<SetsStickerInfo> recommendedList;

    public SetsStickerAdapter(Context context, ArrayList<SetsStickerInfo> recommendedList) {
        this.context = context;
        this.recommendedList = recommendedList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sets_sticker_recommended, parent, false);
        return new StickerSetRecommendedViewHolder(SetsStickerAdapter.this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerSetRecommendedViewHolder holder = (StickerSetRecommendedViewHolder) viewHolder;
        // Glide cancels an earlier request on the same ImageView, so a recycled row does not keep
        // the logo it loaded for its previous set.
        Glide.with(context).load(recommendedList.get(position).getLogo()).into(holder.logoView);
        holder.nameText.setText(recommendedList.get(position).getName());
        // The position is fixed when the row is bound, so a recycled row opens the set it now
        // shows, for example the set at 3 after rebinding to 3.
        holder.itemView.setOnClickListener(new RecommendedStickerClickListener(SetsStickerAdapter.this, position));
    }

    @Override
    public int getItemCount() {
        return recommendedList.size();
    }
}
