/*
 * Deletes one sticker set directory under StickerManager.stickerDir in the background and posts a
 * finish event on EventBus. It then calls a DeleteFinishedListener on the main thread.
 */
package com.ixtaria.messenger.task;

import android.os.AsyncTask;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.StickerManager;

import java.io.File;

public class StickerDeleteTask extends AsyncTask<String, Void, Void> {

    private DeleteFinishedListener listener;

    public StickerDeleteTask(DeleteFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(String... params) {
        FileUtils.deleteRecursively(new File(StickerManager.stickerDir + "/" + params[0]));
        // Posted from the background thread, so subscribers using EventBus's default posting mode
        // run there, before onDeleted.
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("ON_DELETE_SETS_STICKER_FINISH"));

        return null;
    }

    @Override
    protected void onPostExecute(Void param) {
        super.onPostExecute(param);

        if (listener != null) {
            listener.onDeleted();
        }
    }
}
