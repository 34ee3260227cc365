/*
 * Lazily creates one MusicApi and keeps it in a static field. The first call builds an OkHttp
 * client with fixed timeouts and a disk cache. It wraps that client in Retrofit with a Gson
 * converter and a base URL decrypted by AesUtils. Later calls reuse that instance, and the Context
 * is read only on that first call.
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

public class MusicApiProvider {
    private static MusicApi musicApi;

    /**
     * Both branches return the same static field, so after the first successful call the context
     * argument is ignored.
     */
    public static MusicApi getMusicApi(Context context) {
        if (musicApi == null) {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // Responses are cached in their own subdirectory of the app cache directory, capped at
            // 50 * 1024 * 1024 = 52,428,800 bytes.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "music_http_cache"), 50 * 1024 * 1024));
            OkHttpClient clientBuild = clientBuilder.build();

            musicApi = new Retrofit.Builder()
                    .client(clientBuild)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                    .build()
                    .create(MusicApi.class);
            return musicApi;
        }
        return musicApi;
    }
}
