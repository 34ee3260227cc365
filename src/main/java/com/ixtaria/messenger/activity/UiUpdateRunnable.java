package com.ixtaria.messenger.activity;

import android.view.View;

import com.ixtaria.messenger.adapter.StickerBuyPage;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;

/**
 * Main-thread UI update chosen by what; arg is a sticker view index for 2 and a percent for 3.
 */
class UiUpdateRunnable implements Runnable {

	final NewSMSActivity activity;
	final int what;
	final int arg;


	UiUpdateRunnable(NewSMSActivity activity, int what, int arg) {
		this.activity = activity;
		this.what = what;
		this.arg = arg;
	}

	@Override
	public void run() {
		// Type 1: when the keyboard is open it is hidden and at most one open panel is dismissed,
		// checked in order.
		if (what == 1 && activity.stickerStorageView != null) {
			if (!activity.isKeyboardClosed) {
				KeyboardUtils.hideKeyboard(activity);
				if (activity.firstPanel != null && activity.firstPanel.isShowing()) {
					activity.firstPanel.dismiss();
				} else if (activity.secondPanel != null && activity.secondPanel.isShowing()) {
					activity.secondPanel.dismiss();
				} else if (activity.thirdPanel != null && activity.thirdPanel.isShowing()) {
					activity.thirdPanel.dismiss();
				} else if (activity.fourthPanel != null && activity.fourthPanel.isExpanded()) {
					activity.fourthPanel.dismiss();
				}
				activity.stickerStorageView.loadAsync(true, null);
			}
			activity.stickerStorageView.reset();
		} else if (what == 2) {
			// Type 2: arg must be a valid index into stickerViews, or get throws.
			StickerStorageView.stickerViews.get(arg).setVisibility(View.VISIBLE);
			StickerStorageView.stickerViews.get(arg).update();
		} else if (what == 3) {
			// Type 3: arg 45 shows "45%" and sets the bar to 45 on the current page; a page of the
			// wrong type is skipped.
			if (activity.isActive) {
				try {
					int position = activity.stickerStorageView.viewPager.getCurrentItem();
					((StickerBuyPage) activity.stickerStorageView.adapter
							.items.get(position))
							.progressText
							.setText(String.valueOf(arg) + "%");

					((StickerBuyPage) activity.stickerStorageView.adapter
							.items.get(position))
							.progressBar
							.setProgress(arg);
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (ClassCastException e) {
					e.printStackTrace();
				}
			}

		} else if (what == 4) {
			// Type 4: refreshes the third panel if it exists.
			if (activity.thirdPanel != null) {
				activity.thirdPanel.refresh();
			}
		}
	}


}
