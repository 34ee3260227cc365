/*
 * Holds the views of one search-result row, looked up by id once when the row is inflated. They
 * are the row layout that takes link taps, the send icon, and two custom-font labels for the title
 * and the artist. SongSearchAdapter.bindItem fills and wires them.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

class SongSearchViewHolder extends RecyclerView.ViewHolder {
    final SongSearchAdapter adapter;
    ImageView sendButton;
    RelativeLayout itemRow;
    TextviewRegularSanFrancisco titleText, artistText;

    SongSearchViewHolder(SongSearchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemRow = (RelativeLayout) view.findViewById(R.id.rll_item_song_search__song);
        sendButton = (ImageView) view.findViewById(R.id.img_item_song_search__send);
        // These casts need the layout to use the custom TextView type for these ids; otherwise
        // they throw ClassCastException.
        artistText = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_song_search__artist);
        titleText = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_song_search__name_song);
    }
}
