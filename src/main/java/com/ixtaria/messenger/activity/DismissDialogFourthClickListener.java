/*
 * On a button press, animates the dismissal of the SweetAlertDialog held from construction; no
 * other action follows and NewSMSActivity stays where it is.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.SweetAlertDialog;

class DismissDialogFourthClickListener implements SweetAlertDialog.OnSweetClickListener {

	final NewSMSActivity activity;
	final SweetAlertDialog dialog;


	DismissDialogFourthClickListener(NewSMSActivity activity, SweetAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		dialog.dismissWithAnimation();
	}


}
