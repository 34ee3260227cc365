/*
 * Dismiss listener that finishes the main activity whenever its dialog closes, by any means.
 */
package com.ixtaria.messenger.activity;

import android.content.DialogInterface;

class MainFinishOnDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    MainFinishOnDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Finishes the activity on any dismissal, including cancel.
        activity.finish();
    }
}
