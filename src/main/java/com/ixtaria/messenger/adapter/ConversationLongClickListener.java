/*
 * Turns a long press on a conversation row into the start of edit mode. It logs the press,
 * switches the adapter into edit mode, checks the pressed conversation, restyles the row gray and
 * posts an edit event on the EventBus.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

class ConversationLongClickListener implements View.OnLongClickListener {

    final ConversationViewHolder holder;
    final ConversationAdapter adapter;

    ConversationLongClickListener(ConversationViewHolder holder, ConversationAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        GoogleAnalyticsReporter.getInstance(this.holder.adapter.context).sendScreenEvent(this.holder.adapter.context, "Main Screen", "Main Screen", "Press and Hold Conversation Item");
        // When edit mode is already on, returning false leaves the long press unconsumed, and no
        // state changes.
        if (this.holder.adapter.isEditMode) {
            return false;
        }
        // The flag is set before the event is posted, so subscribers and later taps see edit mode.
        this.holder.adapter.isEditMode = true;
        ((SMS) this.holder.adapter.smsList.get(this.holder.adapter.toDataIndex(holder.getLayoutPosition()))).setCheckEdit(true);
        this.holder.editImage.setImageResource(R.drawable.ic_checked);
        this.holder.rootLayout.setBackgroundColor(this.holder.adapter.context.getResources().getColor(R.color.gray_ECECEC));
        // The check icon is set and then hidden in the same call, so until the row is rebound it
        // shows only its gray background.
        this.holder.editImage.setVisibility(View.INVISIBLE);
        this.holder.infoLayout.setBackgroundColor(this.holder.adapter.context.getResources().getColor(R.color.gray_ECECEC));
        EventBus.getDefault().post(new EventBusEntity("onlongclick_edit_conversation"));
        return true;
    }
}
