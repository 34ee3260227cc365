/*
 * Opens the detail screen for a sticker set when its row is tapped, but only while the adapter's
 * detailEnabled flag is set. It logs an analytics event and re-enables the delete icon. It then
 * passes the set at the captured position as a Serializable extra to DetailSetsStickerActivity and
 * sets a slide transition.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

import java.io.Serializable;

class OpenStickerSetClickListener implements View.OnClickListener {
    final StickerSetAdapter2 adapter;
    final StickerSetViewHolder holder;
    final int position;

    OpenStickerSetClickListener(StickerSetAdapter2 adapter, StickerSetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // detailEnabled is false between a confirmed delete and DismissDeleteDialogRunnable, so
        // taps during a delete are ignored.
        if (adapter.detailEnabled) {
            GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenLabeledEvent(adapter.context, "Store Sticker Screen"
                    , "Store Sticker Screen", "Click Your Sticker Item",
                    "Show Detail Sticker Screen");
            holder.deleteView.setClickable(true);
            Intent i = new Intent(adapter.context, DetailSetsStickerActivity.class);
            Bundle b = new Bundle();
            // The cast needs SetsStickerInfo to be Serializable, or it throws ClassCastException.
            // The position indexes the adapter's live list at the moment of the tap.
            b.putSerializable("sets_sticker_info", (Serializable) adapter.stickers.get(position));
            i.putExtras(b);
            // The context must be an Activity, because the next line casts it to set the
            // transition, and that cast throws otherwise.
            adapter.context.startActivity(i);
            ((Activity) adapter.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
        }
    }
}
