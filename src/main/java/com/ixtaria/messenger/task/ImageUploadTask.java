/*
 * Compresses a list of images in the background with ImageUtils.compressImages and returns their
 * paths to an ImagePathsListener. Before compressing, it posts one EventBus status event carrying
 * the number of images.
 */
package com.ixtaria.messenger.task;

import android.os.AsyncTask;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.util.ImageUtils;

import java.util.ArrayList;

public class ImageUploadTask extends AsyncTask<ArrayList<ImageEntity>, Integer, ArrayList<String>> {

    private ImagePathsListener listener;

    public ImageUploadTask(ImagePathsListener listener) {
        this.listener = listener;
    }

    @SafeVarargs
    @Override
    protected final ArrayList<String> doInBackground(ArrayList<ImageEntity>... params) {
        // Only the first list argument is processed, so execute must be given at least one.
        ArrayList<ImageEntity> uris = params[0];

        publishProgress(uris.size());

        return ImageUtils.compressImages(uris);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        org.greenrobot.eventbus.EventBus.getDefault().post(
                new EventBusEntity("on_change_status_upload_file",
                        "Uploading...",
                        0,0, values[0]));
    }

    @Override
    protected void onPostExecute(ArrayList<String> imagePaths) {
        listener.onPathsReady(imagePaths);
    }
}
