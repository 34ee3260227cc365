/*
 * Text view that uses the medium-weight SanFrancisco Display font from assets; it has only the
 * constructor that takes an attribute set.
 */
package com.ixtaria.messenger.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextviewMediumSanFrancisco extends AppCompatTextView {

    public TextviewMediumSanFrancisco(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }
    private void setType(Context context) {
        // Reads the font from assets on each construction; createFromAsset throws if the file is
        // absent.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Medium.otf"));
    }
}
