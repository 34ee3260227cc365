/*
 * Confirm handler for the purchase-error dialog. It dismisses the dialog stored when it was built,
 * which is the same dialog it is attached to.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class PurchaseErrorDialogListener implements MyDialogButtonVertical.OnSweetClickListener {

    final PurchaseResultCallback callback;
    final MyDialogButtonVertical dialog;

    PurchaseErrorDialogListener(PurchaseResultCallback callback, MyDialogButtonVertical sweetAlertDialog) {
        this.callback = callback;
        this.dialog = sweetAlertDialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical sweetAlertDialog) {
        dialog.dismiss();
    }
}
