/*
 * Holds the views of one song row in an album list: a send icon plus the number, artist and title
 * labels. They are looked up by id once, when the row is inflated, so that SongInAlbumAdapter only
 * fills and wires them on each bind.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talk.ms.tk.R;

class AlbumSongViewHolder extends RecyclerView.ViewHolder {
    /**
     * This is the adapter that created this holder; the final field keeps that link fixed for the
     * holder's life.
     */
    final SongInAlbumAdapter adapter;
    ImageView sendButton;
    TextView numberText, artistText, titleText;
    private RelativeLayout songRow;

    public AlbumSongViewHolder(SongInAlbumAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        songRow = (RelativeLayout) view.findViewById(R.id.rll_item_song_inlist_album__song);
        sendButton = (ImageView) view.findViewById(R.id.img_item_song_inlist_album__send);
        numberText = (TextView) view.findViewById(R.id.tv_item_song_inlist_album__number);
        artistText = (TextView) view.findViewById(R.id.tv_item_song_inlist_album__artist);
        titleText = (TextView) view.findViewById(R.id.tv_item_song_inlist_album__name_song);
    }
}
