package com.ixtaria.messenger.view.customviewgroup;

import cn.pedant.sweetalert.SweetAlertDialog;

/**
 * Confirm action of the "permissions needed" dialog; it only dismisses the dialog it was built
 * with.
 */
class PermissionDialogClickListener implements SweetAlertDialog.OnSweetClickListener {
	final PermissionStartAppView view;

	final SweetAlertDialog dialog;

	PermissionDialogClickListener(PermissionStartAppView view, SweetAlertDialog dialog) {
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		this.dialog.dismissWithAnimation();
	}
}
