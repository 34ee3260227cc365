/*
 * SweetAlertDialog click handler that closes its dialog and then leaves NewSMSActivity.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class ExitActivityDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final NewSMSActivity activity;
    final SweetAlertDialog dialog;

    ExitActivityDialogListener(NewSMSActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        activity.finish();
        // This runs right after finish, so the exit uses the slide-in-left / slide-out-right
        // animation instead of the default transition.
        activity.overridePendingTransition(
                R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
