/*
 * Retrofit interface that runs a song search, sending the caller's text as the q parameter and
 * parsing the reply as a single SongSearch object.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface SongSearchApi {
    @GET("index.php")
    Call<SongSearch> searchSongs(
            @Query("action") String action,
            @Query("index") String index,
            @Query("q") String query);
}
