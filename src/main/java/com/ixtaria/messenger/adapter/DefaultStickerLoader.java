package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.talk.ms.tk.R;

import java.util.ArrayList;

/**
 * Shows the default sticker image in the incoming holder when a sticker is neither on disk nor
 * known from its set.
 */
class DefaultStickerLoader extends AsyncTask<Void, Void, Void> {

    final ArrayList<Bitmap> frames;
    final IncomingViewHolder holder;
    final MessageAdapter adapter;

    DefaultStickerLoader(MessageAdapter adapter, ArrayList<Bitmap> frames, IncomingViewHolder holder) {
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
        if (holder.stickerView.getTag() == frames) {
            holder.stickerView.setFrames(frames, 0);
        }
    }
}
