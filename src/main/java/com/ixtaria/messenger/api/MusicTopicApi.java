/*
 * Retrofit interface that loads the list of music topics from index.php, with action and index
 * passed as query parameters.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.musicservice.MusicTopic;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

import java.util.ArrayList;

public interface MusicTopicApi {
    @GET("index.php")
    Call<ArrayList<MusicTopic>> getTopics(
            @Query("action") String action,
            @Query("index") String index);
}
