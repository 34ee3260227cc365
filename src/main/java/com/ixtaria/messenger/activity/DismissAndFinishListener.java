/*
 * Dialog button handler that dismisses the dialog, finishes NewSMSActivity and plays a
 * slide-in-left, slide-out-right transition; overridePendingTransition is called right after
 * finish() so that it applies to this closing.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class DismissAndFinishListener implements SweetAlertDialog.OnSweetClickListener {

	final NewSMSActivity activity;
	final SweetAlertDialog dialog;


	DismissAndFinishListener(NewSMSActivity activity, SweetAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		dialog.dismissWithAnimation();
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}


}
