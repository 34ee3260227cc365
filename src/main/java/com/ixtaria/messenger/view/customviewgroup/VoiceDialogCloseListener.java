/*
 * Button handler for a dialog created with a VoiceView; a click closes the dialog given at
 * construction, with its dismiss animation.
 */
package com.ixtaria.messenger.view.customviewgroup;

import cn.pedant.sweetalert.SweetAlertDialog;

class VoiceDialogCloseListener implements SweetAlertDialog.OnSweetClickListener {
	final VoiceView voiceView;

	final SweetAlertDialog dialog;

	VoiceDialogCloseListener(VoiceView voiceView, SweetAlertDialog dialog) {
		this.voiceView = voiceView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		// Uses the stored dialog field rather than the dialog passed to the callback.
		this.dialog.dismissWithAnimation();
	}
}
