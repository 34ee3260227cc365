/*
 * Handles a SweetAlertDialog button by animating the stored dialog away and then calling
 * DefaultSmsHelper.requestDefaultSmsApp with the host's activity.
 */
package com.ixtaria.messenger.conversation;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.util.DefaultSmsHelper;

class DismissAndRunListener implements SweetAlertDialog.OnSweetClickListener {
    final ConversationFragment host;

    final SweetAlertDialog dialog;

    DismissAndRunListener(final ConversationFragment host, final SweetAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * The sDialog argument is ignored; the dialog given to the constructor is the one closed.
     */
    @Override
    public void onClick(SweetAlertDialog sDialog) {
        dialog.dismissWithAnimation();
        DefaultSmsHelper.requestDefaultSmsApp(host.activity);
    }
}
