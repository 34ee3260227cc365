/*
 * Handles a SweetAlertDialog button whose only effect is to animate the stored dialog closed.
 */
package com.ixtaria.messenger.conversation;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissOnlyListener implements SweetAlertDialog.OnSweetClickListener {
    final ConversationFragment host;

    final SweetAlertDialog dialog;

    DismissOnlyListener(final ConversationFragment host, final SweetAlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * Acts on the dialog from the constructor; the sweetAlertDialog argument is not used.
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
