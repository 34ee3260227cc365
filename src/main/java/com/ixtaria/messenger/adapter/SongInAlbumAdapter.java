/*
 * Lists the songs of an album in a RecyclerView, numbering the rows from 1. Each bind gives the
 * send icon a listener that writes the song into the given EmojiconEditText and gives the row a
 * listener that opens the song. Both listeners capture the Song at that position and reach the
 * context and text box through this adapter's package fields.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtaria.messenger.entity.entity_service.musicservice.Song;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.util.ArrayList;

class SongInAlbumAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * This is the text box that SendSongClickListener writes songs into.
     */
    EmojiconEditText editText;
    ArrayList<Song> songs;

    public SongInAlbumAdapter(Context context, ArrayList<Song> songs, EmojiconEditText edediText){
        this.context = context;
        this.editText = edediText;
        this.songs = songs;
    }

    public AlbumSongViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song_inlist_album, parent, false);
        return new AlbumSongViewHolder(this,v);
    }

    public void bindSong(AlbumSongViewHolder holder, int position) {
        final Song song =  songs.get(position);
        // The position is zero-based, so row 0 shows 1. Adding "" turns the sum into a String,
        // because setText(int) would treat the number as a resource id.
        holder.numberText.setText(position + 1 + "");
        holder.titleText.setText(song.getTitle());
        holder.artistText.setText(song.getArtists());
        holder.sendButton.setOnClickListener(new SendSongClickListener(this,song,holder));

        holder.itemView.setOnClickListener(new OpenSongClickListener(this,song));
    }

    @Override
    public int getItemCount() {
        // The count comes from the list passed to the constructor, so changes made to that list
        // show after a notify call.
        return songs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSong((AlbumSongViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

}
