/*
 * Minimal RecyclerView holder that keeps only a reference to the owning ConversationAdapter
 * alongside its item view.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AdapterViewHolder extends RecyclerView.ViewHolder {

    final ConversationAdapter adapter;

    AdapterViewHolder(ConversationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
