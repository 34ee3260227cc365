/*
 * Handles a SweetAlertDialog button by closing that dialog and then opening an
 * EditConversationDialog. The new dialog is built from the host fragment's activity, conversations
 * and adapter, plus the stored code.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.view.dialog.EditConversationDialog;

class DismissThenShowDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final ConversationFragment host;

    final SweetAlertDialog dialog;

    final int code;

    /**
     * The code is forwarded unchanged to the EditConversationDialog constructor.
     */
    DismissThenShowDialogListener(final ConversationFragment host, final SweetAlertDialog dialog, final int code) {
        this.host = host;
        this.dialog = dialog;
        this.code= code;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        EditConversationDialog editDialog = new EditConversationDialog(host.activity, host.conversations, host.adapter, code);
        // Skips showing the dialog while the activity is finishing, because adding a window to a
        // finishing Activity can throw a BadTokenException.
        if (!((Activity) host.activity).isFinishing()) {
            editDialog.show();
        }
    }
}
