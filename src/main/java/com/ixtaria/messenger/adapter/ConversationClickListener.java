/*
 * Handles a tap on a conversation row, reading all state through the holder's adapter rather than
 * its own adapter field. Outside edit mode, it reports the click, marks the conversation read,
 * redraws the row and posts a detail event on the EventBus. In edit mode, it flips the row's check
 * flag and tells the adapter's listener. Any exception is caught and printed, so a failed tap
 * changes nothing visible.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

import org.greenrobot.eventbus.EventBus;

class ConversationClickListener implements View.OnClickListener {

    final ConversationViewHolder holder;
    final ConversationAdapter adapter;

    ConversationClickListener(ConversationViewHolder holder, ConversationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            // toDataIndex maps the layout position to an index in smsList, and a negative result
            // is skipped, so only rows that map to an entry react.
            if (this.holder.adapter.toDataIndex(holder.getLayoutPosition()) >= 0) {
                if (!this.holder.adapter.isEditMode) {
                    GoogleAnalyticsReporter.getInstance(this.holder.adapter.context).sendScreenEvent(this.holder.adapter.context, "Main Screen", "Main Screen", "Click Conversation Item");
                    ActivityUtils.onConversationSelected(this.holder.adapter.context);
                    ((SMS) this.holder.adapter.smsList.get(this.holder.adapter.toDataIndex(holder.getLayoutPosition()))).setRead("1");
                    // The row is rebound so it reflects the read flag just set.
                    this.holder.adapter.notifyItemChanged(holder.getLayoutPosition());
                    // The posted SMS is the same object just marked read, so subscribers see read
                    // set to "1".
                    EventBus.getDefault().post(new EventBusEntity("onclick_detail_conversation", (SMS) this.holder.adapter.smsList.get(this.holder.adapter.toDataIndex(holder.getLayoutPosition()))));
                } else if (((SMS) this.holder.adapter.smsList.get(this.holder.adapter.toDataIndex(holder.getLayoutPosition()))).isCheckEdit()) {
                    ((SMS) this.holder.adapter.smsList.get(this.holder.adapter.toDataIndex(holder.getLayoutPosition()))).setCheckEdit(false);
                    // The listener is called after the flag flips, so it sees the new selection
                    // state.
                    this.holder.adapter.listener.onSelectionChanged();
                    this.holder.adapter.notifyItemChanged(holder.getLayoutPosition());
                } else {
                    ((SMS) this.holder.adapter.smsList.get(this.holder.adapter.toDataIndex(holder.getLayoutPosition()))).setCheckEdit(true);
                    this.holder.adapter.listener.onSelectionChanged();
                    this.holder.adapter.notifyItemChanged(holder.getLayoutPosition());
                }
            }
        } catch (Exception e) {
            // Exceptions, for example an index outside smsList, are only printed, and the tap is
            // dropped.
            e.printStackTrace();
        }
    }
}
