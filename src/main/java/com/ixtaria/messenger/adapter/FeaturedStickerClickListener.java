/*
 * Opens the sticker detail screen for the row at the captured position, after sending an analytics
 * event, and plays a slide transition.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

class FeaturedStickerClickListener implements View.OnClickListener {

    final FeaturedStickerAdapter adapter;
    final int position;

    FeaturedStickerClickListener(FeaturedStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenLabeledEvent(adapter.context, "Store Sticker Screen", "Store Sticker Screen", "Click Feature Item", "Show Detail Sticker Screen");
        Intent detailStickerIntent = new Intent(adapter.context, DetailSetsStickerActivity.class);
        Bundle bundle = new Bundle();
        // The whole SetsStickerInfo is passed as a Serializable extra under sets_sticker_info.
        bundle.putSerializable("sets_sticker_info", adapter.items.get(position));
        detailStickerIntent.putExtras(bundle);
        // The context must be an Activity, because the next line casts it to apply the transition;
        // any other context throws ClassCastException.
        adapter.context.startActivity(detailStickerIntent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
    }
}
