/*
 * Sets up one music page from the topic at its position. The topic's playlists feed an
 * AlbumAdapter in the page's grid, taps on the grid go to AlbumClickListener, and a vertical song
 * list is prepared but hidden until songs load. For a null topic, the views and listeners stay
 * unset and playlists stays empty.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.ixtaria.messenger.entity.entity_service.musicservice.PlaylistCategory;
import com.talk.ms.tk.R;

import java.util.ArrayList;

public class MusicPageHolder {

    final MusicPagerAdapter pagerAdapter;
    private AlbumAdapter albumAdapter;
    public View view;
    public RecyclerView songList;
    public GridView albumGrid;
    ArrayList<PlaylistCategory> playlists;

    public MusicPageHolder(MusicPagerAdapter pagerAdapter, View v, int position){
        this.pagerAdapter = pagerAdapter;
        // Starts empty so the field is non-null even when the topic at this position is null.
        this.playlists = new ArrayList<>();
        this.view = v;
        if(this.pagerAdapter.topics.get(position) != null){
            // The same list reference is handed to AlbumAdapter and read by AlbumClickListener by
            // grid position, so both see one order.
            this.playlists = this.pagerAdapter.topics.get(position).getData();
            songList = (RecyclerView) this.view.findViewById(R.id.rcv_item_page_share_music__list_song_in_album);
            songList.setVisibility(View.GONE);
            albumGrid = (GridView) this.view.findViewById(R.id.grv_item_page_share_music__list_album);
            albumAdapter = new AlbumAdapter(this.pagerAdapter.context,this.playlists);
            albumGrid.setAdapter(this.albumAdapter);
            songList.setLayoutManager(new LinearLayoutManager(this.pagerAdapter.context,LinearLayoutManager.VERTICAL,false));
            // Declares that the list's own size does not depend on its contents, which lets
            // RecyclerView skip some layout passes.
            songList.setHasFixedSize(true);
            //add action listener
            albumGrid.setOnItemClickListener(new AlbumClickListener(this, pagerAdapter));

        }


    }
}
