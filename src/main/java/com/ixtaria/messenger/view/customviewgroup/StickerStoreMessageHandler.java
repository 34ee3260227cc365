/*
 * Handler bound to the sticker storage view. On message code 1 it logs an analytics event and
 * opens the sticker store activity with a slide transition; it ignores every other code.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixtaria.messenger.activity.StoreStickerActivity;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

class StickerStoreMessageHandler extends Handler {
	final StickerStorageView storageView;

	StickerStoreMessageHandler(StickerStorageView storageView) {
		this.storageView = storageView;
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 1) {
			Intent intent = new Intent(storageView.context, StoreStickerActivity.class);

			// The event is sent before the activity starts, with the screen name repeated in the
			// first two labels.
			GoogleAnalyticsReporter.getInstance(storageView.context).sendScreenLabeledEvent(
					storageView.context,
					"Conversation Detail Screen",
					"Conversation Detail Screen",
					"Click Sticker Icon",
					"Click More Sticker Button");
			// The context must be an Activity for the transition cast on the next line.
			storageView.context.startActivity(intent);
			((Activity) storageView.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
		}
	}
}
