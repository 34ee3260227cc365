/*
 * Confirm-click handler that restarts the app from its launcher entry after closing the dialog and
 * the sticker-set detail activity.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

class RestartAppListener implements SweetAlertDialog.OnSweetClickListener {
    final DetailSetsStickerActivity activity;

    final SweetAlertDialog dialog;

    RestartAppListener(DetailSetsStickerActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        // finish only schedules the close, so starting the launch intent afterwards still works.
        activity.finish();
        Intent i = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // getLaunchIntentForPackage returns null when the package has no launcher activity. In
        // that case the activity just closes.
        if (i != null) {
            // CLEAR_TOP removes any activities above an existing launcher instance in the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
        }
    }
}
