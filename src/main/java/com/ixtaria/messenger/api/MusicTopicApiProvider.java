/*
 * Lazily builds one MusicTopicApi and caches it statically; later calls return it without reading
 * the Context. The client mirrors MusicApiProvider: 15 s read timeout, 10 s connect and write
 * timeouts, a separate 50 MB disk cache, Gson parsing and the same encrypted base URL. It is still
 * a distinct OkHttp client.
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

public class MusicTopicApiProvider {

    private static MusicTopicApi topicApi;

    public static MusicTopicApi getTopicApi(Context context) {
        if (topicApi == null) {
            OkHttpClient client = new OkHttpClient();
            OkHttpClient.Builder clientBuilder = client.newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // Uses a 50 MB cache in its own subdirectory of the app cache directory.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "music_topic_http_cache"), 50 * 1024 * 1024));
            OkHttpClient clientBuild = clientBuilder.build();

            // The base URL is decrypted only here, on the first build; Retrofit's baseUrl throws
            // if the result is not a valid HTTP URL, leaving topicApi null.
            topicApi = new Retrofit.Builder()
                    .client(clientBuild)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                    .build()
                    .create(MusicTopicApi.class);
            return topicApi;
        }
        return topicApi;
    }
}
