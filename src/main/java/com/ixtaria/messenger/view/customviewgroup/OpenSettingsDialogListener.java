/*
 * Confirm-button handler for the offline warning. It opens the system Settings screen from the
 * activity that hosts the sticker storage view, plays a slide transition, and then closes the
 * dialog.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class OpenSettingsDialogListener implements SweetAlertDialog.OnSweetClickListener {
	final StickerStoreClickListener parent;

	final SweetAlertDialog dialog;

	OpenSettingsDialogListener(StickerStoreClickListener parent, SweetAlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(SweetAlertDialog dialog) {
		// The storage view's context must be an Activity, because both casts below throw
		// ClassCastException otherwise; request code 0 is passed to startActivityForResult.
		Intent intentConnectUse = new Intent(Settings.ACTION_SETTINGS);
		((Activity) parent.storageView.context).startActivityForResult(intentConnectUse, 0);
		((Activity) parent.storageView.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
		// The dialog is dismissed after the Settings screen is launched, so it is gone when the
		// user comes back.
		this.dialog.dismissWithAnimation();
	}
}
