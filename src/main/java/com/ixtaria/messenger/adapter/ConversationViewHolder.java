/*
 * Holds the views of one conversation row and wires its click and long-press handlers. Those
 * handlers reach the adapter's smsList, edit-mode flag and listener through this holder's adapter
 * field. Views are looked up once in the constructor, so binding code can set text, images and
 * backgrounds without repeated findViewById calls.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtaria.messenger.view.fonts.TextViewSMS;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.talk.ms.tk.R;

class ConversationViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter that owns this row; the listeners read its data and mode flags through this
     * field.
     */
    final ConversationAdapter adapter;
    RelativeLayout rootLayout;
    ImageView editImage;
    RelativeLayout infoLayout;
    ImageView avatarImage;
    TextView nameView;
    TextViewSMS contentView;
    TextviewRegularSanFrancisco timeView;
    ImageView newIncomeImage;
    RelativeLayout headerContainer;
    TextView headerView;

    ConversationViewHolder(ConversationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootLayout = (RelativeLayout) itemView.findViewById(R.id.rll_item_conversation__root);
        editImage = (ImageView) itemView.findViewById(R.id.imv_item_conversation__edit);
        infoLayout = (RelativeLayout) itemView.findViewById(R.id.rll_item_conversation__info);
        avatarImage = (ImageView) itemView.findViewById(R.id.cimv_item_conversation__avatar);
        nameView = (TextView) itemView.findViewById(R.id.txv_item_conversation__name);
        contentView = (TextViewSMS) itemView.findViewById(R.id.txv_item_conversation__content);
        timeView = (TextviewRegularSanFrancisco) itemView.findViewById(R.id.txv_item_conversation__time);
        newIncomeImage = (ImageView) itemView.findViewById(R.id.imv_item_conversation__newincome);
        headerContainer = (RelativeLayout) itemView.findViewById(R.id.rll_item_conversation__headertextContainer);
        headerView = (TextView) itemView.findViewById(R.id.txv_item_conversation__headerText);

        // Each holder gets its own listener pair. They call getLayoutPosition at event time, so a
        // recycled holder acts on whichever row it currently shows.
        itemView.setOnClickListener(new ConversationClickListener(this,adapter));
        itemView.setOnLongClickListener(new ConversationLongClickListener(this,adapter));
    }

    public ImageView getEditImage() {
        return editImage;
    }

    public RelativeLayout getInfoLayout() {
        return infoLayout;
    }
}
