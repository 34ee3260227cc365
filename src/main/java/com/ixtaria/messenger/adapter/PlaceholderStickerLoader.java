package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.talk.ms.tk.R;

import java.util.ArrayList;

/**
 * Shows the default sticker image in the outgoing holder when a sticker is neither on disk nor
 * known from its set.
 */
class PlaceholderStickerLoader extends AsyncTask<Void, Void, Void> {

    final ArrayList<Bitmap> frames;
    final ImageViewHolder holder;
    final MessageAdapter adapter;

    PlaceholderStickerLoader(MessageAdapter adapter, ArrayList<Bitmap> frames, ImageViewHolder holder) {
        this.adapter = adapter;
        this.frames = frames;
        this.holder = holder;
    }

    @Override
    protected Void doInBackground(Void... params) {
        frames.add(BitmapFactory.decodeResource(adapter.context.getResources(), R.drawable.img_sticker_default));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        holder.stickerView.setFrames(frames, 0);
    }
}
