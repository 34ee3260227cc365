/*
 * Holds the avatar and name views of one recent-contact row and attaches a click listener that
 * reaches the contact list, context and selection listener through the owning adapter.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talk.ms.tk.R;

class ContactViewHolder2 extends RecyclerView.ViewHolder {
    TextView nameView;
    ImageView avatar;
    private RelativeLayout rootLayout;
    final RecentContactAdapter adapter;

    ContactViewHolder2(final RecentContactAdapter adapter, final View mView) {
        super(mView);
        this.adapter = adapter;
        rootLayout = (RelativeLayout) mView.findViewById(R.id.rll_item_newsms_top_contact_root);
        avatar = (ImageView) mView.findViewById(R.id.cimv_item_newsms_top_contact__avatar);
        nameView = (TextView) mView.findViewById(R.id.txv_item_newsms_top_contact__name);
        // The listener reads getLayoutPosition at click time, so one listener per holder stays
        // correct as the row is rebound to other contacts.
        mView.setOnClickListener(new ContactClickListener2(this, adapter));
    }

}
