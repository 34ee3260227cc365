/*
 * Caches the emoji text view of one inflated emoji cell so EmojiAdapter can reuse it without
 * another lookup.
 */
package com.ixtaria.messenger.adapter;

import android.widget.FrameLayout;

import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

class EmojiViewHolder {
    public final FrameLayout layout;
    public final EmojiconTextView textView;

    private EmojiViewHolder(FrameLayout layout, EmojiconTextView textView) {
        this.layout = layout;
        this.textView = textView;
    }

    /**
     * This is the only way to build a holder, and the layout passed in must contain
     * R.id.emojicon_icon.
     */
    public static EmojiViewHolder create(FrameLayout layout) {
        EmojiconTextView textView = (EmojiconTextView) layout.findViewById(R.id.emojicon_icon);
        return new EmojiViewHolder(layout, textView);
    }
}
