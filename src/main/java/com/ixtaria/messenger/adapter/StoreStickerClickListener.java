/*
 * Handles a tap on a sticker set in the store list: it sends an analytics event, starts the detail
 * screen with the chosen set and applies a slide transition.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

class StoreStickerClickListener implements View.OnClickListener {

    final StickerSetAdapter adapter;
    final int position;

    StoreStickerClickListener(StickerSetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(this.adapter.context).sendScreenLabeledEvent(this.adapter.context, "Store Sticker Screen", "Store Sticker Screen", "Click All Item", "Show Detail Sticker Screen");
        Intent detailStickerIntent = new Intent(this.adapter.context, DetailSetsStickerActivity.class);
        Bundle bundle = new Bundle();
        // The set is read from the adapter's list at tap time using the bind-time position, so the
        // list must still hold an entry there.
        bundle.putSerializable("sets_sticker_info", this.adapter.items.get(this.position));
        detailStickerIntent.putExtras(bundle);
        // The context must be an Activity, because the transition call that follows casts it.
        this.adapter.context.startActivity(detailStickerIntent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
    }
}
