/*
 * Handles a SweetAlertDialog button that only closes the dialog it was built with, animating it
 * out.
 */
package com.ixtaria.messenger.conversation;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissOnlyClickListener implements SweetAlertDialog.OnSweetClickListener {
    final ConversationFragment host;

    final SweetAlertDialog dialog;

    DismissOnlyClickListener(final ConversationFragment host, final SweetAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * Closes the stored dialog, so that dialog must be the one that was clicked for the click to
     * close it.
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
