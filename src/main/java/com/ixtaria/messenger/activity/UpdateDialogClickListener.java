/*
 * Update dialog button handler: it opens update.getUrl() with an ACTION_VIEW intent, then
 * dismisses the dialog without animation.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.ixtaria.messenger.entity.entity_service.start_app.Update;

class UpdateDialogClickListener implements MyDialogButtonVertical.OnSweetClickListener {

	final MainActivity activity;
	final Update update;
	final MyDialogButtonVertical dialog;


	UpdateDialogClickListener(MainActivity activity, Update update, MyDialogButtonVertical dialog) {
		this.activity = activity;
		this.update = update;
		this.dialog = dialog;
	}

	@Override
	public void onClick(MyDialogButtonVertical sweetAlertDialog) {
		// When no app handles the Uri, startActivity throws ActivityNotFoundException, and
		// dismiss() is then never reached.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl()));
		activity.startActivity(browserIntent);
		dialog.dismiss();
	}


}
