/*
 * Confirm handler for the dialog shown when a form purchase fails. It closes the dialog with a
 * plain dismiss and takes no further action.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class PurchaseErrorDialogDismissListener implements MyDialogButtonVertical.OnSweetClickListener {
    final PurchaseResponseCallback parent;
    final MyDialogButtonVertical dialog;

    PurchaseErrorDialogDismissListener(PurchaseResponseCallback parent, MyDialogButtonVertical dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical sweetAlertDialog) {
        dialog.dismiss();
    }
}
