package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class SettingsConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final SettingsActivity activity;
    final SweetAlertDialog dialog;

    SettingsConfirmDialogListener(SettingsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The dialog is dismissed first, so it is already gone when the permission step begins.
        dialog.dismiss();
        activity.openOverlayPermission();
    }
}
