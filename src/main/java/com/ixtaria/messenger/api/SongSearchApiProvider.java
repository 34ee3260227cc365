package com.ixtaria.messenger.api;

import android.content.Context;

import com.ixtaria.messenger.util.AesUtils;

import d.ba;

import java.util.concurrent.TimeUnit;

import okhttp3.ax;
import okhttp3.az;

/**
 * Lazily builds and caches one SongSearchApi, with the same timeouts and cache as the other music
 * providers.
 */
public class SongSearchApiProvider {
    private static SongSearchApi searchApi;

    /**
     * Unsynchronized lazy initialization means concurrent first calls can each build a client.
     */
    public static SongSearchApi getSongSearchApi(Context context) {
        if (searchApi == null) {
            ax client = new ax();
            az clientBuilder = client.z();
            clientBuilder.b(15, TimeUnit.SECONDS);
            clientBuilder.a(10, TimeUnit.SECONDS);
            clientBuilder.c(10, TimeUnit.SECONDS);
            // The 50 * 1024 * 1024 byte cache lives in the shared app cache directory.
            clientBuilder.a(new okhttp3.d_2(context.getCacheDir(), 50 * 1024 * 1024));
            ax clientBuild = clientBuilder.a();

            // The base URL comes from the same encrypted value as the other music providers.
            searchApi = new ba()
                    .a(clientBuild)
                    .a(d.a.a.a_2.a())
                    .a(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                    .a()
                    .a(SongSearchApi.class);
            return searchApi;
        }
        return searchApi;
    }
}
