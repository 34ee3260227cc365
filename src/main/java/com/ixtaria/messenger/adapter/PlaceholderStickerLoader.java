package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Shows the default sticker image in the outgoing holder, like DefaultStickerLoader does in the
 * incoming one.
 */
class PlaceholderStickerLoader extends DefaultStickerLoader {

    final ImageViewHolder outgoingHolder;

    PlaceholderStickerLoader(MessageAdapter adapter, ArrayList<Bitmap> frames, ImageViewHolder holder) {
        super(adapter, frames, null);
        this.outgoingHolder = holder;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (outgoingHolder.stickerView.getTag() == frames) {
            outgoingHolder.stickerView.setFrames(frames, 0);
        }
    }
}
