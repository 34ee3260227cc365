/*
 * Pairs a sticker cell's root layout with its image view. create looks the image up once, so
 * StickerAdapter can reuse it through the view's tag.
 */
package com.ixtaria.messenger.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talk.ms.tk.R;

/**
 * Holder cho listview
 */
class StickerViewHolder2 {

    public final LinearLayout root;
    public final ImageView image;

    private StickerViewHolder2(final LinearLayout root, final ImageView image) {
        this.root = root;
        this.image = image;
    }

    public static StickerViewHolder2 create(LinearLayout root) {
        final ImageView image = (ImageView) root.findViewById(R.id.img_sticker_item);
        return new StickerViewHolder2(root, image);
    }
}
