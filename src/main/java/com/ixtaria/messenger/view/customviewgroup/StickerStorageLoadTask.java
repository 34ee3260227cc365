package com.ixtaria.messenger.view.customviewgroup;

import android.os.AsyncTask;

import com.ixtaria.messenger.animation.FadeAnimations;

/**
 * Puts the sticker panel into its container on the UI thread, in place of any other panel, then
 * calls back so the caller can hide its loading view.
 */
class StickerStorageLoadTask extends AsyncTask<Void, Void, Void> {

	final StickerStorageView storageView;

	final StickerCallback callback;

	StickerStorageLoadTask(StickerStorageView storageView, StickerCallback callback) {
		this.storageView = storageView;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (storageView.parentView.getChildCount() > 0) {
			storageView.parentView.removeAllViews();
		}
		storageView.parentView.addView(storageView);
		FadeAnimations.fadeIn(storageView, 200L);
		if (callback != null) {
			callback.onAction();
		}
	}
}
