/*
 * Shortens one URI through the Google URL Shortener client library off the main thread. It
 * delivers the short URI, or null on failure, to a UrlShortenListener on the main thread.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.extensions.android.json.AndroidJsonFactory;
import com.google.api.services.urlshortener.Urlshortener;
import com.google.api.services.urlshortener.model.Url;
import com.talk.ms.tk.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * AsyncTask which shortens a URL in a background thread.
 */
public class UrlShortenTask extends AsyncTask<Uri, Void, Uri> {

    /**
     * Holds a weak reference to the context, so get() may be null; the task then returns null.
     */
    private UrlShortenListener  listener;
    private WeakReference<Context> contextRef;

    public UrlShortenTask(Context context, UrlShortenListener listener) {
        this.listener = listener;
        contextRef    = new WeakReference<>(context);
    }

    @Override
    protected Uri doInBackground(Uri... params) {
        // String.valueOf turns a null Uri into the text "null" instead of throwing.
        String longUrl = String.valueOf(params[0]);
        // No HttpRequestInitializer is passed, so requests carry only the key set below.
        Urlshortener.Builder builder = new Urlshortener.Builder(AndroidHttp.newCompatibleTransport(),
                AndroidJsonFactory.getDefaultInstance(), null);
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        builder.setApplicationName(context.getString(R.string.app_name));
        Urlshortener urlshortener = builder.build();
        Url url = new Url();

        url.setLongUrl(longUrl);

        Urlshortener.Url.Insert request;
        try {
            request = urlshortener.url().insert(url);
            // The key is sent as the API key parameter of the insert request.
            request.setKey("YOUR_API_KEY");
            // execute blocks for the network round trip; the id field of the reply is the short
            // URL, which is parsed into a Uri.
            return Uri.parse(request.execute().getId());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Uri uri) {
        super.onPostExecute(uri);
        // Not null-checked, so a listener is required.
        listener.onUrlShortened(uri);
    }
}
