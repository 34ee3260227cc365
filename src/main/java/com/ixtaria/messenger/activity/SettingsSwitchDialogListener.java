package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class SettingsSwitchDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final SettingsActivity activity;
    final SweetAlertDialog dialog;

    SettingsSwitchDialogListener(SettingsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The check is set on the row's inner switch widget, not on the row view itself.
        activity.defaultAppSwitch.getSwcItemSettingSwitch().setChecked(true);
        dialog.dismissWithAnimation();
    }
}
