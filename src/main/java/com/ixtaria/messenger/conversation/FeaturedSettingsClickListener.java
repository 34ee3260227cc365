/*
 * Handles the action button on the featured tab's connection snackbar by opening the system
 * Settings screen.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talk.ms.tk.R;

class FeaturedSettingsClickListener implements View.OnClickListener {
    final StoreStickerFeaturedFragment fragment;

    FeaturedSettingsClickListener(final StoreStickerFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Launches Settings with request code 0, then sets the slide animations for that launch; the
     * override has to follow the start call to apply. Both casts assume the fragment's activity is
     * an Activity.
     */
    @Override
    public void onClick(View view) {
        ((Activity) fragment.activity).startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        ((Activity) fragment.activity).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
    }
}
