/*
 * Receives a playlist's songs from the request that AlbumClickListener started. The loading view
 * is hidden in every case, and a non-empty body is appended to the list shared with the song
 * adapter, which is then refreshed and shown.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.entity_service.musicservice.Song;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SongLoadCallback implements Callback<ArrayList<Song>> {
    final AlbumClickListener parent;
    final SongInAlbumAdapter songAdapter;
    final ArrayList songs;

    SongLoadCallback(AlbumClickListener parent, ArrayList songs, SongInAlbumAdapter songAdapter) {
        this.parent = parent;
        this.songs = songs;
        this.songAdapter = songAdapter;
    }

    @Override
    public void onResponse(Call<ArrayList<Song>> call, Response<ArrayList<Song>> response) {
        parent.page.pagerAdapter.loadingView.setVisibility(View.GONE);
        // A null or empty body leaves the song list hidden, so the page then shows neither the
        // grid nor any songs.
        if(response.body() != null && response.body().size() > 0){
            parent.page.songList.setVisibility(View.VISIBLE);
            //load songs list
            songs.addAll((response.body()));
            songAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<Song>> call, Throwable t) {
        // On failure the error is printed and only the loading view is hidden; the grid and song
        // list both stay hidden.
        t.printStackTrace();
        parent.page.pagerAdapter.loadingView.setVisibility(View.GONE);
    }
}
