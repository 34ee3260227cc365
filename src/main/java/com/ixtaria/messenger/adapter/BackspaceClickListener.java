/*
 * Deletes one character from the shared input field on each click by logging an analytics event
 * and then dispatching a synthetic delete key press.
 */
package com.ixtaria.messenger.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class BackspaceClickListener implements View.OnClickListener {
    final EmojiPageInit setup;

    BackspaceClickListener(EmojiPageInit setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(setup.page.pagerAdapter.context).trackEvent(setup.page.pagerAdapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Click Clear Emoji Button");
        // A single KEYCODE_DEL down event, marked as coming from the soft keyboard, makes the
        // field act as if backspace had been pressed.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        setup.page.pagerAdapter.inputField.dispatchKeyEvent(event);
    }
}
