/*
 * Pager listener installed by StickerLoader. It keeps the pager on the selected page and stores
 * that page in preferences as the current sticker.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.support.v4.view.ViewPager;

import com.ixtaria.messenger.util.AppPrefs;

class StickerPageListener implements ViewPager.OnPageChangeListener {
	final StickerLoader task;

	StickerPageListener(StickerLoader task) {
		this.task = task;
	}

	public void onPageScrollStateChanged(int position) {

	}

	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {
		task.storageView.viewPager.setCurrentItem(position);

		// Pages 0 and 1 are the fixed recent and emoji tabs, so only pages from 2 upward are
		// saved. Nothing is saved when the loader started at page 0.
		if (position > 1 && task.startPosition != 0) {
			AppPrefs.setCurrentSticker(task.storageView.context, position);
		}
	}
}
