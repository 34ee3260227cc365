/*
 * Confirm-click handler for a SweetAlertDialog over SelectContactActivity. It dismisses the
 * dialog, finishes the activity and then restarts the app at its own launcher activity.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

class SelectContactExitListener implements SweetAlertDialog.OnSweetClickListener {
    final SelectContactActivity activity;
    final SweetAlertDialog dialog;

    SelectContactExitListener(SelectContactActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        activity.finish();
        Intent launchIntent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        if (launchIntent != null) {
            // With CLEAR_TOP, a launcher activity that is already running is brought forward and
            // the activities above it are closed, instead of a second copy being stacked.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(launchIntent);//null pointer check in case package name was not found
        }

    }
}
