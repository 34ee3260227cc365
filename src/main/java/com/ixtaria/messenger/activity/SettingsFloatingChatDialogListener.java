package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.util.AppPrefs;
import com.talk.ms.tk.R;

class SettingsFloatingChatDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final SettingsActivity activity;
    final SweetAlertDialog dialog;

    SettingsFloatingChatDialogListener(SettingsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismiss();
        // The row is reset with its label and false so that the view matches the preference
        // written on the next line.
        activity.floatingChatSwitch.bind(activity.getString(R.string.floating_chat), false);
        AppPrefs.setFloatingEnabled(activity, false);
    }
}
