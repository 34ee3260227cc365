/*
 * Holds the picture and close icon of one selected-image cell. A RemoveClickListener is attached
 * to the close icon once, when the holder is created, so recycled holders keep their listener.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talk.ms.tk.R;

class SelectedImageViewHolder extends RecyclerView.ViewHolder{

    final SelectedImageAdapter adapter;
    ImageView selectedImage;
    private ImageView removeIcon;

    public SelectedImageViewHolder(final SelectedImageAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        selectedImage = (ImageView) v.findViewById(R.id
                .imv_item_image_selected__image);
        removeIcon = (ImageView) v.findViewById(R.id
                .imv_item_image_gallery__remove);
        removeIcon.setOnClickListener(new RemoveClickListener(this,adapter));
    }
}
