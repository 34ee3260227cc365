/*
 * Holds the logo image and the name label of one recommended sticker-set row, looked up by id
 * once. It also keeps a reference to the SetsStickerAdapter that created it.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

class StickerSetRecommendedViewHolder extends RecyclerView.ViewHolder {
    final SetsStickerAdapter adapter;
    ImageView logoView;
    TextviewRegularSanFrancisco nameText;

    public StickerSetRecommendedViewHolder(SetsStickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        logoView = (ImageView) view.findViewById(R.id.img_item_stets_ticker_in_list_recommended);
        nameText = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_stets_ticker__name_in_list_recommended);
    }
}
