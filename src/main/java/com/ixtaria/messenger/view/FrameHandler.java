/*
 * A Handler that shows StickerView frames on the looper of the thread that creates it: a message
 * with what 1 sets the sticker's bitmap to frames[arg1], other codes are ignored, and a null list
 * or bad index is printed and swallowed.
 */
package com.ixtaria.messenger.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler {

    final StickerView stickerView;

    FrameHandler(StickerView sticker) {
        super();
        this.stickerView = sticker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            try {
                stickerView.setImageBitmap(stickerView.frames.get(msg.arg1));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }
}
