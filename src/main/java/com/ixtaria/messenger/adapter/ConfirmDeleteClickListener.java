/*
 * Handles the confirm button of the delete dialog. It closes the dialog, locks the list against
 * opening set details, takes the row out of delete mode, and passes the row's captured position to
 * StickerSetAdapter2.deleteSticker.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import cn.pedant.sweetalert.MyDialogButtonVertical;

class ConfirmDeleteClickListener implements MyDialogButtonVertical.OnSweetClickListener {
    final DeleteStickerClickListener parent;
    final MyDialogButtonVertical dialog;

    ConfirmDeleteClickListener(DeleteStickerClickListener parent, MyDialogButtonVertical dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical myDialogButtonVertical) {
        dialog.dismissWithAnimation();
        // detailEnabled and list clickability stay off until DismissDeleteDialogRunnable restores
        // them after the delete task reports back. deleteDialogOpen is left true meanwhile.
        parent.adapter.detailEnabled = false;
        parent.adapter.recyclerView.setClickable(false);
        // These calls restore the row's normal, non-delete state, the same state that bindItem
        // sets.
        parent.holder.itemView.setClickable(true);
        parent.holder.newLeftLayout.setClickable(false);
        parent.holder.deleteView.setClickable(true);
        parent.holder.deleteLabel.setVisibility(View.GONE);
        parent.adapter.deleteSticker(parent.position);
    }
}
