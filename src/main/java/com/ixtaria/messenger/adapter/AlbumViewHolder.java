/*
 * Caches the cover image and name text views of one album cell, so AlbumAdapter looks them up once
 * per inflated cell instead of on every bind.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

class AlbumViewHolder {
    ImageView cover;
    TextviewRegularSanFrancisco nameView;

    public AlbumViewHolder(View v) {
        cover = (ImageView) v.findViewById(R.id.img_item_album_in_list__cover);
        nameView = (TextviewRegularSanFrancisco) v.findViewById(R.id.tv_item_album_in_list__name_album);
    }
}
