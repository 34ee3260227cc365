/*
 * Confirm-click handler for a SweetAlertDialog on the conversation detail screen that only closes
 * the dialog.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class ConversationDetailDismissListener implements SweetAlertDialog.OnSweetClickListener {

    final ConversationDetailActivity activity;
    final SweetAlertDialog dialog;

    ConversationDetailDismissListener(ConversationDetailActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismisses the dialog captured at construction, not the one passed to onClick, so the two
        // must be the same instance.
        dialog.dismissWithAnimation();
    }
}
