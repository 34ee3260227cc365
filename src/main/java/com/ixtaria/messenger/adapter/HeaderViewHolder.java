package com.ixtaria.messenger.adapter;

import android.view.View;

/**
 * Header or footer row of the message list; it holds no message and binds nothing.
 */
class HeaderViewHolder extends MessageViewHolder {

    final MessageAdapter adapter;

    HeaderViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
