/*
 * Retrofit interface that fetches a playlist's songs as a Gson-parsed list; action, index and
 * playlist id are all query parameters supplied by the caller.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.musicservice.Song;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.ArrayList;

public interface MusicApi {
    @GET("index.php")
    Call<ArrayList<Song>> getPlaylistSongs(
            @Query("action") String action,
            @Query("index") String index,
            @Query("playlistid") String playlistid);
}
