/*
 * Callback receiving the shortened URL, or null when shortening failed.
 */
package com.ixtaria.messenger.task;

import android.net.Uri;

public interface UrlShortenListener {

    void onUrlShortened(Uri uri);
}
