/*
 * Decodes, off the main thread, the frames of a sticker whose directory is not installed but for
 * which StickerManager returned a Sticker carrying its image paths. The frames are added in path
 * order to the list the adapter tagged on the sticker view. Afterwards they are given to the
 * incoming holder's sticker view with the sticker's duration, as long as the tag still matches.
 */
package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.Sticker;

import java.util.ArrayList;

class StickerLoadTask extends AsyncTask<Void, Void, Void> {

    final ArrayList<Bitmap> frames;
    final IncomingViewHolder holder;
    final Sticker sticker;
    final MessageAdapter adapter;

    StickerLoadTask(MessageAdapter adapter,
                    Sticker sticker,
                    ArrayList<Bitmap> frames,
                    IncomingViewHolder holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.frames = frames;
        this.holder = holder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The paths come from the Sticker object instead of a directory listing, so files outside
        // stickerDir can be read.
        ArrayList<String> paths = sticker.getImagePath();
        for (int i = 0; i < paths.size(); i++) {
            // A file that cannot be decoded adds a null frame, keeping one entry per path.
            Bitmap b = BitmapFactory.decodeFile(paths.get(i));
            frames.add(b);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Delivered on the main thread, unless the holder has been bound to another sticker since.
        if (holder.stickerView.getTag() == frames) {
            holder.stickerView.setFrames(frames, sticker.getDuraton());
        }
    }
}
