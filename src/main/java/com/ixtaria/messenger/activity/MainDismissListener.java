/*
 * Click handler for a MyDialogButtonVertical on the main screen that only closes the dialog.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class MainDismissListener implements MyDialogButtonVertical.OnSweetClickListener {
    final MainActivity activity;

    final MyDialogButtonVertical dialog;

    MainDismissListener(MainActivity activity, MyDialogButtonVertical dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical dialog_) {
        // Dismisses the stored dialog, not the argument.
        dialog.dismissWithAnimation();
    }
}
