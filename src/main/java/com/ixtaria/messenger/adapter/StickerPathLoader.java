package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;

import com.ixtaria.messenger.entity.Sticker;

import java.util.ArrayList;

/**
 * Decodes a sticker's frames from the image paths held by the Sticker off the main thread, like
 * StickerLoadTask, for the outgoing holder.
 */
class StickerPathLoader extends StickerLoadTask {

    final ImageViewHolder outgoingHolder;

    StickerPathLoader(MessageAdapter adapter,
                      Sticker sticker,
                      ArrayList<Bitmap> frames,
                      ImageViewHolder holder) {
        super(adapter, sticker, frames, null);
        this.outgoingHolder = holder;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (outgoingHolder.stickerView.getTag() == frames) {
            outgoingHolder.stickerView.setFrames(frames, sticker.getDuraton());
        }
    }
}
