/*
 * Button handler for the restart_app error dialog that setEditMode shows after an exception: it
 * dismisses the dialog, then finishes the fragment's activity.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class FinishActivityListener implements SweetAlertDialog.OnSweetClickListener {
  final ConversationFragment conversationFragment;
  final SweetAlertDialog dialog;

  FinishActivityListener(ConversationFragment conversationFragment,
      SweetAlertDialog dialog) {
    this.conversationFragment = conversationFragment;
    this.dialog = dialog;
  }

  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    dialog.dismissWithAnimation();
    ((Activity) conversationFragment.activity).finish();
  }
}
