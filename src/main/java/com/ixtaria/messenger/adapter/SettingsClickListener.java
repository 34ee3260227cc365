/*
 * Opens the device settings screen from the warning dialog's confirm button, with a custom slide
 * transition.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class SettingsClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;
    final AlbumClickListener parent;

    SettingsClickListener(AlbumClickListener parent, SweetAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        ((Activity)parent.page.pagerAdapter.context).startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
        ((Activity)parent.page.pagerAdapter.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
        // The dialog is dismissed after the settings activity starts. The context must be an
        // Activity for both casts above.
        dialog.dismissWithAnimation();
    }
}
