/*
 * Button handler for the error dialog shown when setEditMode runs before the adapter exists. It
 * dismisses the dialog and finishes the activity behind the given context.
 */
package com.ixtaria.messenger.conversation;

import android.app.Activity;
import android.content.Context;

import cn.pedant.sweetalert.SweetAlertDialog;

class FinishAfterDismissListener implements SweetAlertDialog.OnSweetClickListener {
  final ConversationFragment conversationFragment;
  final SweetAlertDialog dialog;
  final Context context;

  FinishAfterDismissListener(ConversationFragment conversationFragment,
      SweetAlertDialog dialog, Context context) {
    this.conversationFragment = conversationFragment;
    this.dialog = dialog;
    this.context = context;
  }

  /**
   * The context is cast to Activity, so any other kind of Context throws ClassCastException.
   */
  @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
    dialog.dismissWithAnimation();
    ((Activity) context).finish();
  }
}
