/*
 * Confirm-click listener that dismisses, with animation, the SweetAlertDialog given to its
 * constructor, not the dialog passed to onClick.
 */
package com.ixtaria.messenger.util;

import cn.pedant.sweetalert.SweetAlertDialog;

final class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;

    DismissClickListener(SweetAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
