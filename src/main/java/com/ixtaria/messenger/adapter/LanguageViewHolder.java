/*
 * Holds the check image and name view of one language row and attaches its click listener.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talk.ms.tk.R;

class LanguageViewHolder extends RecyclerView.ViewHolder {

    final LanguageAdapter adapter;

    ImageView selectedImage;
    TextView nameView;

    LanguageViewHolder(LanguageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        selectedImage = (ImageView) itemView.findViewById(R.id.imv_language_item__selected);
        nameView = (TextView) itemView.findViewById(R.id.txv_language_item__name);
        // The listener reads getLayoutPosition when tapped, so it keeps working after the holder
        // is rebound to another row.
        itemView.setOnClickListener(new LanguageClickListener(this, adapter));
    }
}
