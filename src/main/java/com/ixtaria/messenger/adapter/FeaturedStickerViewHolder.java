/*
 * Caches the logo, badge, name and description views of one sticker-set row from
 * item_sets_sticker_info_in_list, for FeaturedStickerAdapter to fill during binding.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixtaria.messenger.view.fonts.TextviewMediumSanFrancisco;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

class FeaturedStickerViewHolder extends RecyclerView.ViewHolder {

    final FeaturedStickerAdapter adapter;

    public ImageView logoImage;
    /**
     * The adapter switches this badge between visible and gone according to the set's featured
     * flag.
     */
    public ImageView newBadge;
    public TextviewMediumSanFrancisco nameView;
    public TextviewRegularSanFrancisco desView;

    public FeaturedStickerViewHolder(FeaturedStickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The ids match StickerViewHolder because both inflate the same layout.
        logoImage = (ImageView) view.findViewById(R.id.img_item_sets_sticker_info_in_list__logo);
        newBadge = (ImageView) view.findViewById(R.id.img_item_sets_sticker_info_in_list__new);
        nameView = (TextviewMediumSanFrancisco) view.findViewById(R.id.tv_item_sets_sticker_info_in_list__name);
        desView = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_sets_sticker_info_in_list__des);
    }
}
