/*
 * Reads the gallery images with GalleryUtils.getGalleryImages off the main thread and delivers the
 * list to an ImageLoadListener on the main thread.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.util.GalleryUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * AsyncTask which loads the gallery images
 * in a background thread.
 */
public class ImageLoadTask extends AsyncTask<Void, Integer, ArrayList<ImageEntity>> {

    private WeakReference<Context> contextRef;
    private ImageLoadListener listener;

    public ImageLoadTask(Context context, ImageLoadListener listener) {
        contextRef    = new WeakReference<>(context);
        this.listener = listener;
    }

    @Override
    protected ArrayList<ImageEntity> doInBackground(Void... params) {
        // If the context reference has been cleared, null is passed to GalleryUtils.
        return GalleryUtils.getGalleryImages(contextRef.get());
    }

    @Override
    protected void onPostExecute(ArrayList<ImageEntity> list) {
        // Called on the main thread; the listener must be non-null because it is not checked.
        listener.onImagesLoaded(list);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
