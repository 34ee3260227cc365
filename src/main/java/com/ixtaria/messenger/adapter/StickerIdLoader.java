package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;

import com.ixtaria.messenger.entity.Sticker;

import java.util.ArrayList;

/**
 * Decodes every frame of a sticker stored on disk off the main thread, like LocalStickerLoadTask,
 * for the outgoing holder.
 */
class StickerIdLoader extends LocalStickerLoadTask {

    final ImageViewHolder outgoingHolder;

    StickerIdLoader(MessageAdapter adapter,
                    Sticker sticker, ArrayList<Bitmap> frames, ImageViewHolder holder) {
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
