package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class ConversationDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final ConversationDetailActivity activity;
    final SweetAlertDialog dialog;

    ConversationDialogListener(ConversationDetailActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
