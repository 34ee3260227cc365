/*
 * Caches the logo, badge, name and description views of one row of item_sets_sticker_info_in_list,
 * so StickerSetAdapter can fill them on each bind.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixtaria.messenger.view.fonts.TextviewMediumSanFrancisco;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

class StickerViewHolder extends RecyclerView.ViewHolder {

    final StickerSetAdapter adapter;

    public ImageView logoImage;
    public ImageView newBadge;
    public TextviewMediumSanFrancisco nameView;
    public TextviewRegularSanFrancisco desView;

    /**
     * The casts require the layout's name and description views to be the SanFrancisco text view
     * subclasses, or construction throws ClassCastException.
     */
    public StickerViewHolder(StickerSetAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        logoImage = (ImageView) view.findViewById(R.id.img_item_sets_sticker_info_in_list__logo);
        newBadge = (ImageView) view.findViewById(R.id.img_item_sets_sticker_info_in_list__new);
        nameView = (TextviewMediumSanFrancisco) view.findViewById(R.id.tv_item_sets_sticker_info_in_list__name);
        desView = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_sets_sticker_info_in_list__des);
    }
}
