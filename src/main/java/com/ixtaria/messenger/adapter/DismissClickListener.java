/*
 * Cancel-button handler for the no-network warning dialog built in StickerButtonClickListener; it
 * only closes the dialog it was given, with an animation.
 */
package com.ixtaria.messenger.adapter;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissClickListener implements SweetAlertDialog.OnSweetClickListener {
    final SweetAlertDialog dialog;
    final StickerButtonClickListener holder;

    DismissClickListener(final StickerButtonClickListener holder, final SweetAlertDialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
