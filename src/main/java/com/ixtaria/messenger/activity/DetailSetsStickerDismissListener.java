/*
 * Confirm-click handler for a SweetAlertDialog on the sticker-set detail screen that only closes
 * the dialog.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class DetailSetsStickerDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final DetailSetsStickerActivity activity;

    final SweetAlertDialog dialog;

    DetailSetsStickerDismissListener(DetailSetsStickerActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Uses the stored dialog, not the onClick argument.
        dialog.dismissWithAnimation();
    }
}
