package com.ixtaria.messenger.api;

import android.content.Context;

import com.ixtaria.messenger.util.AesUtils;

import d.ba;

import java.util.concurrent.TimeUnit;

import okhttp3.ax;
import okhttp3.az;

/**
 * Lazily creates a single MusicApi and reuses it.
 */
public class MusicApiProvider {
    private static MusicApi musicApi;

    /**
     * This check is unsynchronized, so two threads racing here may each build a client. The last
     * assignment wins.
     */
    public static MusicApi getMusicApi(Context context) {
        if (musicApi == null) {
            ax client = new ax();
            az clientBuilder = client.z();
            // Three separate timeouts are set on the builder: one of 15 seconds and two of 10
            // seconds.
            clientBuilder.b(15, TimeUnit.SECONDS);
            clientBuilder.a(10, TimeUnit.SECONDS);
            clientBuilder.c(10, TimeUnit.SECONDS);
            // Responses are cached in the app cache directory, capped at 50 * 1024 * 1024 =
            // 52,428,800 bytes.
            clientBuilder.a(new okhttp3.d_2(context.getCacheDir(), 50 * 1024 * 1024));
            ax clientBuild = clientBuilder.a();

            // The base URL is decrypted at build time and must end with "/" for relative paths
            // like index.php to resolve.
            musicApi = new ba()
                    .a(clientBuild)
                    .a(d.a.a.a_2.a())
                    .a(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9"))
                    .a()
                    .a(MusicApi.class);
            return musicApi;
        }
        return musicApi;
    }
}
