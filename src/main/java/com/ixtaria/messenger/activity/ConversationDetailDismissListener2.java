/*
 * Confirm button handler for a SweetAlertDialog on the conversation detail screen: it dismisses
 * the stored dialog with its animation, then calls DefaultSmsHelper.requestDefaultSmsApp with the
 * activity.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.util.DefaultSmsHelper;

class ConversationDetailDismissListener2 implements SweetAlertDialog.OnSweetClickListener {

	final ConversationDetailActivity activity;
	final SweetAlertDialog dialog;


	ConversationDetailDismissListener2(ConversationDetailActivity activity, SweetAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		dialog.dismissWithAnimation();
		DefaultSmsHelper.requestDefaultSmsApp(activity);
	}


}
