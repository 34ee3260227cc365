/*
 * Confirm-button handler for a SweetAlertDialog in ConversationDetailActivity. A click dismisses,
 * with animation, the dialog given to the constructor.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class ConversationDetailDismissListener3 implements SweetAlertDialog.OnSweetClickListener {
    final ConversationDetailActivity activity;
    final SweetAlertDialog dialog;

    ConversationDetailDismissListener3(ConversationDetailActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // This dismisses the stored dialog, not the one passed in as the argument.
        dialog.dismissWithAnimation();
    }
}
