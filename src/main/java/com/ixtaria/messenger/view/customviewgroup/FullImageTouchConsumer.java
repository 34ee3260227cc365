package com.ixtaria.messenger.view.customviewgroup;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the full-screen image, so nothing below it reacts.
 */
class FullImageTouchConsumer implements View.OnTouchListener {
	final ShowFullImageView imageView;

	FullImageTouchConsumer(ShowFullImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
