/*
 * Opens the detail screen for a recommended sticker set, taken from the adapter's recommendedList
 * at the captured position. It then finishes the current detail screen, so the new one takes its
 * place in the back stack.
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

class RecommendedStickerClickListener implements View.OnClickListener {

    final SetsStickerAdapter adapter;
    final int position;

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(this.adapter.context).sendScreenEvent(this.adapter.context, "Detail Sticker Screen", "Detail Sticker Screen", "Click Recommended Sticker Item");
        Intent detailStickerIntent = new Intent(this.adapter.context, DetailSetsStickerActivity.class);
        Bundle bundle = new Bundle();
        // The element is cast to Serializable, so the list's items must implement it or this
        // throws.
        bundle.putSerializable("sets_sticker_info", (Serializable) this.adapter.recommendedList.get(this.position));
        detailStickerIntent.putExtras(bundle);
        // The context is cast to Activity and then to DetailSetsStickerActivity below, so this
        // listener works only when that activity hosts the adapter.
        this.adapter.context.startActivity(detailStickerIntent);
        ((Activity) this.adapter.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
        ((DetailSetsStickerActivity) this.adapter.context).finish();
    }

    RecommendedStickerClickListener(SetsStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
