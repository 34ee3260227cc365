/*
 * Click handler for the dialog shown when a sticker purchase is rejected; it only closes that
 * dialog.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class PurchaseFailureDialogListener implements MyDialogButtonVertical.OnSweetClickListener {
    final PurchaseStickerCallback callback;

    final MyDialogButtonVertical dialog;

    PurchaseFailureDialogListener(PurchaseStickerCallback callback, MyDialogButtonVertical dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical dialog_) {
        // Plain dismiss with no animation, unlike the SweetAlertDialog handlers.
        dialog.dismiss();
    }
}
