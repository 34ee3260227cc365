/*
 * Click handler for the purchase-success dialog that only closes it.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class PurchaseSuccessDialogListener2 implements MyDialogButtonVertical.OnSweetClickListener {
    final PurchaseStickerCallback callback;
    final MyDialogButtonVertical dialog;

    PurchaseSuccessDialogListener2(PurchaseStickerCallback callback, MyDialogButtonVertical dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical dialog_) {
        // Closes the stored dialog without animation.
        dialog.dismiss();
    }
}
