/*
 * A click listener with an empty onClick. Attaching it makes the view clickable, so taps on it
 * stop there and do nothing.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final StickerSetAdapter2 adapter;

    NoOpClickListener(StickerSetAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

    }
}
