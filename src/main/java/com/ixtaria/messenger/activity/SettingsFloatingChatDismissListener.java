package com.ixtaria.messenger.activity;

import android.content.DialogInterface;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.util.AppPrefs;
import com.talk.ms.tk.R;

class SettingsFloatingChatDismissListener implements DialogInterface.OnDismissListener {
    final SettingsActivity activity;
    final SweetAlertDialog dialog;

    SettingsFloatingChatDismissListener(SettingsActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.dismiss();
        activity.floatingChatSwitch.bind(activity.getString(R.string.floating_chat), false);
        AppPrefs.setFloatingEnabled(activity, false);
    }
}
