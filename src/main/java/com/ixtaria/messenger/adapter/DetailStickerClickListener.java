/*
 * Opens the detail screen for a sticker set when its detail button is tapped. After logging an
 * analytics event and hiding the keyboard, it passes the page's set info as a serializable extra
 * and starts the activity with a slide transition.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.talk.ms.tk.R;

class DetailStickerClickListener implements View.OnClickListener {
    final StickerBuyPage holder;
    final StickerPagerAdapter parent;

    DetailStickerClickListener(final StickerBuyPage holder, final StickerPagerAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(holder.adapter2.context).sendScreenLabeledEvent(holder.adapter2.context,"Conversation Detail Screen","Conversation Detail Screen","Click Sticker Icon","Click Detail Sticker Button");
        KeyboardUtils.hideKeyboard(holder.adapter2.context);
        Intent intent = new Intent(holder.adapter2.context, DetailSetsStickerActivity.class);
        Bundle bundle = new Bundle();
        // StickerButtonClickListener passes the set info under the same "sets_sticker_info" key.
        bundle.putSerializable("sets_sticker_info", holder.info);
        intent.putExtras(bundle);
        // The transition call that follows casts the adapter context to Activity, so a
        // non-Activity context throws ClassCastException there.
        holder.adapter2.context.startActivity(intent);
        ((Activity) holder.adapter2.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
    }
}
