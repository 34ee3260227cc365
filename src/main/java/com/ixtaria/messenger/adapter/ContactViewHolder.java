/*
 * Caches a contact row's root layout with its check icon, avatar and name views, so
 * ContactAdapter.getView looks them up once per inflated row through fromLayout and then reads the
 * holder back from the view tag.
 */
package com.ixtaria.messenger.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talk.ms.tk.R;

class ContactViewHolder {
    RelativeLayout layout;
    ImageView checkImage;
    ImageView avatarImage;
    TextView nameText;

    ContactViewHolder(RelativeLayout layout, ImageView checkImage, ImageView avatarImage, TextView nameText) {
        this.layout = layout;
        this.checkImage = checkImage;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    /**
     * Finds the three children by id inside item_select_contact_content; layout is the row root
     * that getView returns.
     */
    static ContactViewHolder fromLayout(RelativeLayout layout) {
        ImageView checkImage = (ImageView) layout.findViewById(R.id.imv_item_select_contact_content__check);
        ImageView avatarImage = (ImageView) layout.findViewById(R.id.cimv_item_select_contact_content__avatar);
        TextView nameText = (TextView) layout.findViewById(R.id.txv_item_select_contact_content__name);
        ContactViewHolder holder = new ContactViewHolder(layout, checkImage, avatarImage, nameText);
        return holder;
    }
}
