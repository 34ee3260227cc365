package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.KeyboardUtils;

/**
 * Does no background work; it is used only to defer focus and keyboard handling to a later
 * main-thread pass.
 */
class FocusAsyncTask extends AsyncTask<Void, Void, Void> {

	final NewSMSActivity activity;


	FocusAsyncTask(NewSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The layout listener is added first so the keyboard opened in onPostExecute is seen.
		activity.rootLayout.getViewTreeObserver()
				.addOnGlobalLayoutListener(activity);
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		activity.messageInput.requestFocus();
		KeyboardUtils.showKeyboard(activity);
		// The skip flag works once: it is cleared here and the panel is sized to the keyboard on the next visit.
		if (AppPrefs.isFirstDetailConversation(activity)) {
			AppPrefs.setFirstDetailConversation(activity, false);
		} else {
			activity.updateMultiLayoutParams();
		}
	}


}
