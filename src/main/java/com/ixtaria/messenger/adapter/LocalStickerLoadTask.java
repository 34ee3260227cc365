/*
 * Decodes, off the main thread, every frame file of a sticker that already exists on disk, using
 * StickerManager to list the paths from its set and sticker ids. The frames go into the list the
 * adapter created for this bind and stored as the sticker view's tag. When decoding finishes, the
 * frames are handed to the incoming holder's sticker view together with the sticker's duration.
 */
package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.Sticker;
import com.ixtaria.messenger.util.StickerManager;

import java.util.ArrayList;

class LocalStickerLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Same list object as the sticker view's tag at bind time. It is written on the background
     * thread and read only after the task finishes.
     */
    final ArrayList<Bitmap> frames;
    final IncomingViewHolder holder;
    final Sticker sticker;
    final MessageAdapter adapter;

    LocalStickerLoadTask(MessageAdapter adapter,
                         Sticker sticker, ArrayList<Bitmap> frames, IncomingViewHolder holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.frames = frames;
        this.holder = holder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The listing order is the frame order the sticker view will play.
        ArrayList<String> paths = StickerManager.listStickerPaths(sticker.getIdSets(),
                sticker.getIdSticker());
        for (int i = 0; i < paths.size(); i++) {
            // BitmapFactory.decodeFile returns null for a file it cannot decode. That null is
            // still added, so the list stays as long as the path list.
            Bitmap b = BitmapFactory.decodeFile(paths.get(i));
            frames.add(b);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread; if the holder was rebound to another sticker meanwhile, its tag
        // is that sticker's list and these frames are dropped.
        if (holder.stickerView.getTag() == frames) {
            holder.stickerView.setFrames(frames, sticker.getDuraton());
        }
    }
}
