/*
 * Dialog button handler that dismisses the dialog, finishes NewSMSActivity and relaunches the app
 * from its launcher entry.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

class RestartAppClickListener2 implements SweetAlertDialog.OnSweetClickListener {

	final NewSMSActivity activity;
	final SweetAlertDialog dialog;


	RestartAppClickListener2(NewSMSActivity activity, SweetAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog sDialog) {
		dialog.dismissWithAnimation();
		activity.finish();
		Intent i = activity.getBaseContext()
				.getPackageManager()
				.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
		// getLaunchIntentForPackage returns null when the package has no launcher activity; the
		// activity is then finished without a restart.
		if (i != null) {
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(i);
		}
	}


}
