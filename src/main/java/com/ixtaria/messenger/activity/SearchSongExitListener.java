/*
 * Confirm handler in SearchSongActivity that dismisses the dialog, finishes the activity and
 * starts the app's launch activity.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

class SearchSongExitListener implements SweetAlertDialog.OnSweetClickListener {
    final SearchSongActivity activity;
    final SweetAlertDialog dialog;
    SearchSongExitListener(SearchSongActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        activity.finish();
        Intent i = activity.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        // When the package has no launch intent, nothing is started after the finish.
        if (i != null) {
            // With CLEAR_TOP, if the launch activity is already in the task, the activities above
            // it are closed.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(i);
        }
    }
}
