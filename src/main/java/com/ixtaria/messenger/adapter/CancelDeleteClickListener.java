/*
 * Handles the cancel button of the sticker-delete confirmation dialog. It clears the adapter's
 * deleteDialogOpen flag and then dismisses the dialog.
 */
package com.ixtaria.messenger.adapter;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class CancelDeleteClickListener implements MyDialogButtonVertical.OnSweetClickListener {
    final DeleteStickerClickListener parent;
    final MyDialogButtonVertical dialog;

    CancelDeleteClickListener(DeleteStickerClickListener parent, MyDialogButtonVertical dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical myDialogButtonVertical) {
        // The flag is cleared first because DeleteStickerClickListener will not open any new
        // dialog, on any row, while it stays true.
        parent.adapter.deleteDialogOpen = false;
        dialog.dismissWithAnimation();
    }
}
