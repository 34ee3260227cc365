/*
 * Shows search results, one row per SongSearch.Item, with the snippet title and description. On
 * bind, the send icon gets a SearchSendClickListener that returns the item to the calling
 * activity, and the row gets a SearchLinkClickListener that opens the video. Both listeners reach
 * the context through this adapter's package field.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class SongSearchAdapter extends RecyclerView.Adapter {
    /**
     * This context must be a SearchSongActivity whenever a result is sent, because
     * SearchSendClickListener casts it to that type.
     */
    Context context;
    private ArrayList<SongSearch.Item> items;

    public SongSearchAdapter(Context context, ArrayList<SongSearch.Item> items) {
        this.context = context;
        this.items = items;
    }

    public SongSearchViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_search, parent, false);
        return new SongSearchViewHolder(this, v);
    }

    public void bindItem(SongSearchViewHolder holder, int position) {
        final SongSearch.Item item = items.get(position);
        holder.titleText.setText(item.getSnippet().getTitle());
        // The artist label shows the snippet's description text.
        holder.artistText.setText(item.getSnippet().getDescription());
        holder.sendButton.setOnClickListener(new SearchSendClickListener(this,item));
        holder.itemRow.setOnClickListener(new SearchLinkClickListener(this,item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SongSearchViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
}
