/*
 * Confirm handler for a ConversationDetailActivity dialog: it dismisses the dialog, finishes the
 * activity and relaunches the app's launch activity.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

class RestartAppClickListener implements SweetAlertDialog.OnSweetClickListener {

    final ConversationDetailActivity activity;
    final SweetAlertDialog dialog;

    RestartAppClickListener(ConversationDetailActivity activity, SweetAlertDialog sweetAlertDialog) {
        this.activity = activity;
        this.dialog = sweetAlertDialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();

        activity.finish();
        // The launch intent is null when the package has no launch entry; then the activity is
        // only finished. CLEAR_TOP removes activities above an existing launch activity instance.
        Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
