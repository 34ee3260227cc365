/*
 * Stops the rating dialog's endless hand animation when the dialog is dismissed and drops the
 * reference, so later dismiss calls do nothing further.
 */
package com.ixtaria.messenger.view.dialog;

import android.content.DialogInterface;

class RateAppDismissListener implements DialogInterface.OnDismissListener {

    final RateAppDialog dialog;

    RateAppDismissListener(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.animatorSet != null) {
            dialog.animatorSet.end();
            dialog.animatorSet = null;
        }
    }
}
