/*
 * Closes the warning dialog built by AlbumClickListener, with its dismiss animation, when the
 * cancel button is pressed.
 */
package com.ixtaria.messenger.adapter;

import cn.pedant.sweetalert.SweetAlertDialog;

class CancelClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;
    final AlbumClickListener parent;

    CancelClickListener(AlbumClickListener parent, SweetAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismisses the dialog stored at construction rather than the one passed to onClick.
        dialog.dismissWithAnimation();
    }
}
