/*
 * Cancel-button handler for the offline warning built by StickerStoreClickListener; clicking it
 * closes the dialog with its dismiss animation.
 */
package com.ixtaria.messenger.view.customviewgroup;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
	final StickerStoreClickListener parent;

	final SweetAlertDialog dialog;

	DismissDialogListener(StickerStoreClickListener parent, SweetAlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		// Acts on the dialog stored at construction rather than on the callback argument.
		this.dialog.dismissWithAnimation();
	}
}
