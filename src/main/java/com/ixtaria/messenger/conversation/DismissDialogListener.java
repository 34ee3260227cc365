/*
 * Closes the dialog given to the constructor, with its animation, when a dialog button is pressed;
 * nothing else happens.
 */
package com.ixtaria.messenger.conversation;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
  final ConversationFragment conversationFragment;
  final SweetAlertDialog dialog;

  DismissDialogListener(ConversationFragment conversationFragment, SweetAlertDialog dialog) {
    this.conversationFragment = conversationFragment;
    this.dialog = dialog;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    dialog.dismissWithAnimation();
  }
}
