/*
 * Opens the delete confirmation dialog when a row's delete label is tapped. The adapter-wide
 * deleteDialogOpen flag allows only one such dialog at a time. The confirm and cancel listeners
 * receive this object and read its adapter, holder and position.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.talk.ms.tk.R;

class DeleteStickerClickListener implements View.OnClickListener {
    final StickerSetAdapter2 adapter;
    final StickerSetViewHolder holder;
    /**
     * This is the adapter position captured when the row was bound. Only the confirm path uses it,
     * passing it to deleteSticker.
     */
    final int position;

    DeleteStickerClickListener(StickerSetAdapter2 adapter, StickerSetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.deleteDialogOpen) {
            adapter.deleteDialogOpen = true;
            MyDialogButtonVertical sweetAlertDialog = new MyDialogButtonVertical(adapter.context, 2);
            sweetAlertDialog.setTitleText(adapter.context.getResources().getString(R.string.title_dialog_delete));
            sweetAlertDialog.setConfirmText(adapter.context.getResources().getString(R.string.delete));
            // The message is the localized prompt followed by the row's current name in quotes and
            // a question mark, for example the prompt then "Cats" ?.
            sweetAlertDialog.setContentText(adapter.context.getResources().getString(R.string.content_dialog_delete) + "\"" + holder.nameText.getText() + "\" ?");
            sweetAlertDialog.setConfirmClickListener(new ConfirmDeleteClickListener(this,sweetAlertDialog));

            sweetAlertDialog.setCancelClickListener(new CancelDeleteClickListener(this,sweetAlertDialog));
            sweetAlertDialog.show();
        }
    }
}
