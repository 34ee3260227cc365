/*
 * Handles a tap on a recent-contact row: it logs an analytics event, marks the contact at the
 * holder's current layout position as checked, reports that position to the adapter's selection
 * listener, and redraws the whole list.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class ContactClickListener2 implements View.OnClickListener {
    final ContactViewHolder2 holder;
    final RecentContactAdapter adapter;

    ContactClickListener2(final ContactViewHolder2 holder, final RecentContactAdapter mAdapter) {
        this.holder = holder;
        adapter = mAdapter;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(holder.adapter.context).sendScreenEvent(holder.adapter.context,"New SMS Screen","New SMS Screen","Click Recent Contact Item");
        // A contact that is already checked is not reported again; only the redraw below runs.
        if (!adapter.contacts.get(holder.getLayoutPosition()).isCheckEdit()) {
            adapter.contacts.get(holder.getLayoutPosition()).setCheckEdit(true);
            adapter.listener.onContactSelected(holder.getLayoutPosition());
        }
        adapter.notifyDataSetChanged();
    }
}
