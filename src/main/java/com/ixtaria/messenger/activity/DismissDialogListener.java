/*
 * SweetAlertDialog click handler for NewSMSActivity that closes the dialog given at construction
 * with its dismiss animation and does nothing else.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final NewSMSActivity activity;
    final SweetAlertDialog dialog;
    DismissDialogListener(NewSMSActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
