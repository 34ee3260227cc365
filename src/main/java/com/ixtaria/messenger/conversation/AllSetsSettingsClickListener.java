/*
 * Handles the action button on the all-sets tab's connection snackbar by opening the system
 * Settings screen.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.talk.ms.tk.R;

class AllSetsSettingsClickListener implements View.OnClickListener {
    final StoreStickerAllSetsFragment fragment;

    AllSetsSettingsClickListener(final StoreStickerAllSetsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Request code 0 goes to startActivityForResult. The transition override comes right after the
     * start call so the slide animations apply to that launch. Both casts assume the fragment's
     * activity field holds an Activity.
     */
    @Override
    public void onClick(View view) {
        ((Activity) fragment.activity).startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        ((Activity) fragment.activity).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
    }
}
