/*
 * Background task that refills the sticker storage view's data from the PackManager singleton and
 * then wires up its pager and tab strip. doInBackground fills the view's stickerInfos, stickers
 * and pageIndex fields. onPostExecute runs on the UI thread: it builds a StickerPagerAdapter from
 * those fields, attaches it, installs the page listener, tab-view factory and tab analytics
 * listener, and picks the page to show. The listeners and the factory hold this task to reach the
 * storage view and the start position.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.os.AsyncTask;

import com.ixtaria.messenger.adapter.StickerPagerAdapter;
import com.ixtaria.messenger.config.PackManager;

import java.util.ArrayList;

class StickerLoader extends AsyncTask<Object, Void, Object> {

	final StickerStorageView storageView;

	final int startPosition;

	StickerLoader(StickerStorageView storageView, int startPosition) {
		this.storageView = storageView;

		this.startPosition = startPosition;
	}

	/**
	 * Writes directly into the storage view's fields from the worker thread and returns null;
	 * onPostExecute reads these fields afterwards.
	 */
	protected Void loadStickerData(Object[] objs) {
		storageView.stickerInfos = new ArrayList<>();
		PackManager packManager = PackManager.getInstance();
		if (packManager != null) {
			if (packManager.getStickerInfos() != null) {
				storageView.stickerInfos.addAll(packManager.getStickerInfos());
			}

			storageView.stickers = new ArrayList<>();
			// With no pack stickers, stickers stays empty and pageIndex keeps whatever value it
			// had before.
			if (packManager.getStickers().size() != 0) {
				storageView.stickers.addAll(packManager.getStickers());
				// pageIndex marks where the null placeholders begin. With 3 pack stickers and 2
				// infos, stickers becomes [s0, s1, s2, null, null] and pageIndex is 3.
				storageView.pageIndex = packManager.getStickers().size();
				// one empty slot per sticker info, filled later from the thumbnails
				for (int i = 0; i < storageView.stickerInfos.size(); i++) {
					storageView.stickers.add(null);
				}
			}
		}

		return null;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadStickerData(params);
	}

	@Override
	protected void onPostExecute(Object o) {
		super.onPostExecute(o);

		// Checks the same condition as the background step, read again from the singleton. If it
		// fails now, any earlier adapter stays on the pager.
		if (PackManager.getInstance() != null
				&& PackManager.getInstance().getStickers().size() != 0) {
			storageView.adapter = null;

			storageView.adapter = new StickerPagerAdapter(storageView.context,
					storageView.billingHelper, storageView.stickers,
					storageView.stickerView, storageView.editText,
					storageView.sms, storageView.stickerInfos, storageView.pageIndex);

		}

		if (storageView.adapter != null) {
			storageView.viewPager.setAdapter(storageView.adapter);
		}

		// Cleared first so that running the task again does not stack page listeners on the same
		// pager.
		storageView.viewPager.clearOnPageChangeListeners();
		storageView.viewPager.addOnPageChangeListener(new StickerPageListener(this));


		// The tab provider is set before setViewPager, which builds the tabs from it.
		storageView.tabLayout.setCustomTabView(new StickerTabViewFactory(this));

		storageView.tabLayout.setViewPager(storageView.viewPager);

		storageView.tabLayout.setOnPageChangeListener(new TabAnalyticsListener(this));

		// A pending refresh jumps once to page 2, the first page after the two fixed tabs, and
		// clears the flag. Otherwise the page given to the constructor is shown.
		if (storageView.refresh) {
			storageView.viewPager.setCurrentItem(2);
			storageView.refresh = false;
		}
		else {
			storageView.viewPager.setCurrentItem(startPosition);
		}
	}
}
