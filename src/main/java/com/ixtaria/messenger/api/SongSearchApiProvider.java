/*
 * Lazily creates one SongSearchApi and stores it in a static field for reuse. The first call
 * builds an OkHttp client with a 15 s read timeout, 10 s connect and write timeouts and a disk
 * cache of its own. It then builds a Retrofit instance with Gson parsing and the
 * AesUtils-decrypted base URL shared with the music providers.
 */
package com.ixtaria.messenger.api;

import android.content.Context;

import com.ixtaria.messenger.util.AesUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class SongSearchApiProvider {
    /**
     * Stays null until getSongSearchApi first builds successfully; if building throws, it remains
     * null and the next call tries again.
     */
    private static SongSearchApi searchApi;

    public static SongSearchApi getSongSearchApi(Context context) {
        if (searchApi == null) {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // The 50 * 1024 * 1024 byte cache lives in its own subdirectory of the app cache directory.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "song_search_http_cache"), 50 * 1024 * 1024));
            OkHttpClient clientBuild = clientBuilder.build();

            searchApi = new Retrofit.Builder()
                    .client(clientBuild)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                    .build()
                    .create(SongSearchApi.class);
            return searchApi;
        }
        return searchApi;
    }
}
