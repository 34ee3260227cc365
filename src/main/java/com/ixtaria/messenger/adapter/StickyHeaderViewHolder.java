/*
 * Caches a sticky header's root layout and letter text view. ContactAdapter.getHeaderView builds
 * one with fromLayout when it inflates item_select_contact_stickyheader and reads it back from the
 * view tag on reuse, returning layout as the header.
 */
package com.ixtaria.messenger.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talk.ms.tk.R;

class StickyHeaderViewHolder {
    RelativeLayout layout;
    TextView charText;

    private StickyHeaderViewHolder(RelativeLayout layout, TextView charText) {
        this.layout = layout;
        this.charText = charText;
    }

    static StickyHeaderViewHolder fromLayout(RelativeLayout layout) {
        TextView charText = (TextView) layout.findViewById(R.id.txv_item_select_contact_stickyheader__character);
        StickyHeaderViewHolder holder = new StickyHeaderViewHolder(layout, charText);
        return holder;
    }
}
