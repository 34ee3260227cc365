/*
 * Confirm-button handler for the no-network warning dialog: it opens the system Settings screen
 * for result with request code 0 and a slide transition, then dismisses the dialog with animation.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class SettingsClickListener2 implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;
    final StickerButtonClickListener holder;

    /**
     * holder gives access to the page's context, which both calls cast to Activity.
     */
    SettingsClickListener2(final StickerButtonClickListener holder, final SweetAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        ((Activity) holder.holder.adapter2.context).startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        ((Activity) holder.holder.adapter2.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
        dialog.dismissWithAnimation();
    }
}
