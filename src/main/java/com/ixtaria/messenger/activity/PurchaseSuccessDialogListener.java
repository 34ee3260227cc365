/*
 * Confirm handler for the purchase-success dialog. It dismisses the dialog stored when it was
 * built, which PurchaseResultCallback makes the same dialog it is attached to.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class PurchaseSuccessDialogListener implements MyDialogButtonVertical.OnSweetClickListener {

    final PurchaseResultCallback callback;
    final MyDialogButtonVertical dialog;

    PurchaseSuccessDialogListener(PurchaseResultCallback callback, MyDialogButtonVertical myDialogButtonVertical) {
        this.callback = callback;
        this.dialog = myDialogButtonVertical;
    }

    @Override
    public void onClick(MyDialogButtonVertical sweetAlertDialog) {
        dialog.dismiss();
    }
}
