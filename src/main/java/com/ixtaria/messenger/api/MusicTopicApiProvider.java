package com.ixtaria.messenger.api;

import android.content.Context;

import com.ixtaria.messenger.util.AesUtils;

import d.ba;

import java.util.concurrent.TimeUnit;

import okhttp3.ax;
import okhttp3.az;

/**
 * Lazily builds and caches one MusicTopicApi. Its client setup is the same as MusicApiProvider's.
 */
public class MusicTopicApiProvider {

    private static MusicTopicApi topicApi;

    /**
     * The null check is not synchronized. Concurrent first calls may build duplicate clients, and
     * only the last one is kept.
     */
    public static MusicTopicApi getTopicApi(Context context) {
        if (topicApi == null) {
            ax client = new ax();
            az clientBuilder = client.z();
            clientBuilder.b(15, TimeUnit.SECONDS);
            clientBuilder.a(10, TimeUnit.SECONDS);
            clientBuilder.c(10, TimeUnit.SECONDS);
            // Uses a 50 MB cache in the same cache directory that the other providers use.
            clientBuilder.a(new okhttp3.d_2(context.getCacheDir(), 50 * 1024 * 1024));
            ax clientBuild = clientBuilder.a();

            // The decrypted base URL is the same one used for music, so all three music services
            // hit one host.
            topicApi = new ba()
                    .a(clientBuild)
                    .a(d.a.a.a_2.a())
                    .a(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                    .a()
                    .a(MusicTopicApi.class);
            return topicApi;
        }
        return topicApi;
    }
}
