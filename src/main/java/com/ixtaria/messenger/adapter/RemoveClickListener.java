/*
 * Removes a picture from the selected list when its close icon is clicked. It logs an analytics
 * event, posts an event bus message carrying the picture's data, and tells the adapter's listener
 * which position was removed.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class RemoveClickListener implements View.OnClickListener {
    final SelectedImageViewHolder holder;
    final SelectedImageAdapter adapter;

    RemoveClickListener(SelectedImageViewHolder holder, SelectedImageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            //emit event to detach image selected;
            GoogleAnalyticsReporter.getInstance(holder.adapter.context).trackEvent(holder.adapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Select Picture Icon", "Unselect Picture From Close Item");
            // The position is read at click time through getAdapterPosition, so it reflects the
            // holder's current place. It is read again for the listener after the post.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("on_remove_selected_gallery_from_selected_list", new ImageEntity
                    (holder.adapter.images.get(holder.getAdapterPosition()))));
            holder.adapter.listener.onItemRemoved(holder.getAdapterPosition());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
