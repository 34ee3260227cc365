/*
 * Page-change listener that StickerLoader sets on the tab layout. Each selected page sends a tab
 * "click or slide" analytics event and then moves the pager to that page; the scroll callbacks do
 * nothing.
 */
package com.ixtaria.messenger.view.customviewgroup;

import android.support.v4.view.ViewPager;

import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class TabAnalyticsListener implements ViewPager.OnPageChangeListener {
	final StickerLoader task;

	TabAnalyticsListener(StickerLoader task) {
		this.task = task;
	}

	public void onPageScrollStateChanged(int position) {

	}

	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {

		GoogleAnalyticsReporter.getInstance(task.storageView.context).sendScreenLabeledEvent(
				task.storageView.context,
				"Conversation Detail Screen",

				"Conversation Detail Screen",
				"Click Sticker Icon", "Click Or Slide Tab Sticker");
		// The event is logged before the pager moves, for tab taps and swipes alike.
		task.storageView.viewPager.setCurrentItem(position);
	}
}
