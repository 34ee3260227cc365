/*
 * Confirm-click handler on the conversation detail screen that closes its dialog and then opens a
 * ConversationDetailDeleteDialog.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.view.dialog.ConversationDetailDeleteDialog;

class ConversationDetailReopenListener implements SweetAlertDialog.OnSweetClickListener {

    final ConversationDetailActivity activity;

    final SweetAlertDialog dialog;

    ConversationDetailReopenListener(ConversationDetailActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        // Replaces activity.loadingDialog with a new dialog built from the activity's current SMS
        // list, adapter, message list and empty-text view. Those fields must be set before the
        // click.
        activity.loadingDialog = new ConversationDetailDeleteDialog(
                activity, activity.smsList, activity.conversationAdapter, activity.messageList,
                activity.noMessageText);
        activity.loadingDialog.show();
    }
}
