/*
 * Handles a button in a SweetAlertDialog: it closes the dialog, then passes the host fragment's
 * activity to DefaultSmsHelper.requestDefaultSmsApp.
 */
package com.ixtaria.messenger.conversation;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.util.DefaultSmsHelper;

class DismissAndRunClickListener implements SweetAlertDialog.OnSweetClickListener {
    final ConversationFragment host;

    final SweetAlertDialog dialog;

    DismissAndRunClickListener(final ConversationFragment host, final SweetAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog stored by the constructor, not the sweetAlertDialog argument, before
     * the helper call runs.
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        DefaultSmsHelper.requestDefaultSmsApp(host.activity);
    }
}
