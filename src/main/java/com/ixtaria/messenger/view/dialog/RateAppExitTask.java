/*
 * Runs after the rating delay: four or five stars take AppRestarter's rating path, any other
 * action its feedback path, then the dialog is dismissed and its host activity finished.
 */
package com.ixtaria.messenger.view.dialog;

import android.app.Activity;

import com.ixtaria.messenger.util.AppRestarter;

class RateAppExitTask implements Runnable {

    final RateAppDialog dialog;
    final int action;

    RateAppExitTask(RateAppDialog dialog, int clickedBtn) {
        this.dialog = dialog;
        this.action = clickedBtn;
    }

    @Override
    public void run() {
        // The dialog only passes 3, 4 or 5, so the default branch covers one to three stars.
        switch (action) {
            case 4:
            case 5:
                AppRestarter.restartAfterRating(dialog.context);
                break;
            default:
                AppRestarter.restartAfterFeedback(dialog.context);
                break;
        }
        dialog.dismiss();
        ((Activity) dialog.context).finish();
    }
}
