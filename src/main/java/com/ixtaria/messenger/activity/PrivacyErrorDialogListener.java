/*
 * Confirm handler for the privacy page's load-error dialog. It dismisses the dialog and finishes
 * the PrivacyActivity reached through the web view client, using a slide-right exit animation.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class PrivacyErrorDialogListener implements SweetAlertDialog.OnSweetClickListener {
    final PrivacyWebViewClient parent;
    final SweetAlertDialog dialog;
    PrivacyErrorDialogListener(PrivacyWebViewClient parent, SweetAlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        parent.activity.finish();
        parent.activity.overridePendingTransition(
                R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
