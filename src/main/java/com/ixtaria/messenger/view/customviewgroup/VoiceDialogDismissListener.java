/*
 * Button listener for a VoiceView dialog that closes the dialog given at construction when it is
 * clicked.
 */
package com.ixtaria.messenger.view.customviewgroup;

import cn.pedant.sweetalert.SweetAlertDialog;

class VoiceDialogDismissListener implements SweetAlertDialog.OnSweetClickListener {
	final VoiceView voiceView;

	final SweetAlertDialog dialog;

	VoiceDialogDismissListener(VoiceView voiceView, SweetAlertDialog dialog) {
		this.voiceView = voiceView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		// Dismisses the captured dialog instance with animation, ignoring the callback argument.
		this.dialog.dismissWithAnimation();
	}
}
