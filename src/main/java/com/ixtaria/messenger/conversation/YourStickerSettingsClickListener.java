/*
 * Handles the action button on the saved-stickers tab's connection snackbar by opening the system
 * Settings screen.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talk.ms.tk.R;

class YourStickerSettingsClickListener implements View.OnClickListener {
    final YourStickerFragment fragment;

    YourStickerSettingsClickListener(final YourStickerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Starts Settings with request code 0 and then overrides the transition, which has to follow
     * the start call. Both casts assume fragment.activity is an Activity.
     */
    @Override
    public void onClick(View view) {
        ((Activity) fragment.activity).startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        ((Activity) fragment.activity).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
    }
}
