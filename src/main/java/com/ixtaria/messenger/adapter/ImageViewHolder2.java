/*
 * Holds the image and remove-button views for one gallery row and attaches an ImageClickListener
 * that toggles the row's selection through the parent adapter's image list.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talk.ms.tk.R;

class ImageViewHolder2 extends RecyclerView.ViewHolder {

    ImageView selectedImage;
    ImageView removeButton;
    final ImageGalleryAdapter parent;

    ImageViewHolder2(final ImageGalleryAdapter parent, final View mView) {
        super(mView);
        this.parent = parent;
        selectedImage = (ImageView) mView.findViewById(R.id.imv_item_image_selected__image);
        removeButton = (ImageView) mView.findViewById(R.id.imv_item_image_gallery__remove);
        // One listener per holder is enough because it looks up the position on each click.
        mView.setOnClickListener(new ImageClickListener(ImageViewHolder2.this, parent));
    }
}
