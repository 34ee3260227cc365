/*
 * When the confirm button is clicked, dismisses with animation the dialog given at construction
 * and ignores the dialog argument it is passed.
 */
package com.ixtaria.messenger.config;

import cn.pedant.sweetalert.MydialogComplete;

final class DismissClickListener implements MydialogComplete.OnSweetClickListener {
	final MydialogComplete dialog;
	
	DismissClickListener(MydialogComplete dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(MydialogComplete sDialog) {
		dialog.dismissWithAnimation();
	}
}
