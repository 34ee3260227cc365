/*
 * Filters a given list of sticker sets off the main thread. It keeps the sets whose name contains
 * the first execute argument, ignoring case, and passes the matches to the listener in their
 * original order.
 */
package com.ixtaria.messenger.task;

import android.os.AsyncTask;

import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;

import java.util.ArrayList;

public class StickerSearchTask extends AsyncTask<String, Void, ArrayList<SetsStickerInfo>> {

    private ArrayList<SetsStickerInfo> stickers;
    private StickerSearchListener listener;

    public StickerSearchTask(ArrayList<SetsStickerInfo> stickers, StickerSearchListener listener) {

        this.stickers = stickers;
        this.listener = listener;
    }

    @Override
    protected ArrayList<SetsStickerInfo> doInBackground(String... strings) {

        ArrayList<SetsStickerInfo> stickerList = new ArrayList<SetsStickerInfo>();

        // Both sides are lower-cased, so the match ignores case: "Cat" matches a set named "Happy
        // CATS". An empty query matches every set.
        String searchText = strings[0].toLowerCase();

        for (int i = 0; i < stickers.size(); i++) {

            if (stickers.get(i).getName().toLowerCase().contains(searchText)) {

                stickerList.add(stickers.get(i));
            }
        }

        return stickerList;
    }

    protected void dispatchResult(ArrayList<SetsStickerInfo> stickerList) {

        super.onPostExecute(stickerList);
        // The listener is optional; with null the result is discarded.
        if (listener != null) listener.onStickersFound(stickerList);
    }

    @Override
    protected void onPostExecute(ArrayList<SetsStickerInfo> stickerList) {
        dispatchResult(stickerList);
    }
}
