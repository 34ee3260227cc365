/*
 * Runs StickerManager.extractStickerZip on the given path in the background. It then tells a
 * DeleteListener on the main thread which item position the work belonged to.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtaria.messenger.util.StickerManager;

import java.lang.ref.WeakReference;

public class DeleteFileTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<Context> contextRef;
    private String              path;
    private DeleteListener listener;
    /**
     * Not used in the background step; it is only passed back to the listener so the caller can
     * update that row.
     */
    private int             position;

    public DeleteFileTask(Context context, String path, int position, DeleteListener listener) {
        contextRef = new WeakReference<>(context);
        this.path = path;
        this.listener = listener;
        this.position = position;
    }

    @Override
    protected Void doInBackground(Void... params) {
        StickerManager.extractStickerZip(contextRef.get(), path);
        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);

        if (listener != null) {
            listener.onFileDeleted(position);
        }
    }
}
