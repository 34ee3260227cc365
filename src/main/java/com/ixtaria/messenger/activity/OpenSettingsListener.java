/*
 * Confirm-click handler that opens the system Settings screen from the sticker-set detail activity
 * and then closes its dialog.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.provider.Settings;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class OpenSettingsListener implements SweetAlertDialog.OnSweetClickListener {
    final DetailSetsStickerActivity activity;

    final SweetAlertDialog dialog;

    OpenSettingsListener(DetailSetsStickerActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        // Request code 0, so any result comes back to the activity's onActivityResult with that
        // code.
        activity.startActivityForResult(intent, 0);
        // Must follow startActivity directly for the slide transition to apply to this launch.
        activity.overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
        dialog.dismissWithAnimation();
    }
}
