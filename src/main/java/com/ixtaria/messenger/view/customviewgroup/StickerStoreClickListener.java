/*
 * Click handler for the sticker store entry of the storage view. With no network, it shows a
 * warning dialog whose confirm button opens system settings and whose cancel button closes it.
 * With a network, it posts message code 1 to the view's handler, which opens the store screen.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.os.Message;
import android.view.View;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.util.NetworkUtils;
import com.talk.ms.tk.R;

class StickerStoreClickListener implements View.OnClickListener {
	final StickerStorageView storageView;

	StickerStoreClickListener(StickerStorageView storageView) {
		this.storageView = storageView;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(storageView.context)) {
			// The same dialog instance is passed to both button listeners, so each listener can
			// dismiss it.
			final SweetAlertDialog internetConnectDialog = new SweetAlertDialog(storageView.context, 3);
			internetConnectDialog.setConfirmText(storageView.context.getString(R.string.check));
			internetConnectDialog.setConfirmClickListener(new OpenSettingsDialogListener(this, internetConnectDialog));
			internetConnectDialog.setCancelText(storageView.context.getString(R.string.cancel));
			internetConnectDialog.setCancelClickListener(new DismissDialogListener(this, internetConnectDialog));
			internetConnectDialog.setTextsizeButton(16f);
			internetConnectDialog.setDialogPanel(false);
			internetConnectDialog.setTitleText(storageView.context.getString(R.string.warning));
			internetConnectDialog.setContentText(storageView.context.getString(R.string.cant_connect_internet_check_connect_internet));
			// Touching outside the dialog does not close it; it closes through its buttons.
			internetConnectDialog.setCanceledOnTouchOutside(false);
			internetConnectDialog.show();
		}
		else {
			// The click goes through the handler instead of starting the activity here. Code 1 is
			// the only what value that StickerStoreMessageHandler acts on.
			Message message = new Message();
			message.what = 1;
			message.setTarget(storageView.handler);
			message.sendToTarget();
		}
	}
}
