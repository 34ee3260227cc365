package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common type of the rows of the message list: header and footer, incoming and outgoing messages.
 */
public abstract class MessageViewHolder extends RecyclerView.ViewHolder {

    public MessageViewHolder(View itemView) {
        super(itemView);
    }
}
