/*
 * Emoji-capable text view from the emojicon library that uses the regular SanFrancisco Display
 * font loaded from assets.
 */
package com.ixtaria.messenger.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class TextViewSMS extends EmojiconTextView {
    public TextViewSMS(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }
    private void setType(Context context) {
        // The font is loaded from assets once per view; a missing file makes createFromAsset
        // throw.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Regular.otf"));
    }
}
