/*
 * Wires the emoji page's views once on the UI thread: the grid gets the page's adapter and item
 * listener, and the backspace view gets a repeating touch listener.
 */
package com.ixtaria.messenger.adapter;

import io.github.rockerhieu.emojicon.EmojiconsFragment;

class EmojiPageInit implements Runnable {
    final EmojiPage page;
    final StickerPagerAdapter adapter;

    EmojiPageInit(EmojiPage page, StickerPagerAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Holding backspace repeats the delete click, first after 300 ms and then every 100 ms.
        page.backspace.setOnTouchListener(new EmojiconsFragment.RepeatListener(300, 100, new BackspaceClickListener(this)));
        page.emojiGrid.setAdapter(page.emojiAdapter);
        page.emojiGrid.setOnItemClickListener(new EmojiItemClickListener(this));
    }
}
