/*
 * Confirm handler for the dialog shown after a successful form purchase. It closes the dialog with
 * a plain dismiss, without animation.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class PurchaseDialogDismissListener implements MyDialogButtonVertical.OnSweetClickListener {
    final PurchaseResponseCallback parent;
    final MyDialogButtonVertical dialog;

    PurchaseDialogDismissListener(PurchaseResponseCallback parent, MyDialogButtonVertical dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical sweetAlertDialog) {
        dialog.dismiss();
    }
}
