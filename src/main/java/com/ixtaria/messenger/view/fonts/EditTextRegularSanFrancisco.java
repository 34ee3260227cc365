/*
 * Edit field that switches to the regular SanFrancisco Display font from assets when built with
 * attributes, for example when inflated from a layout.
 */
package com.ixtaria.messenger.view.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class EditTextRegularSanFrancisco extends AppCompatEditText {


    public EditTextRegularSanFrancisco(Context context, AttributeSet attrs) {
        super(context, attrs);


        setType(context);


    }
    private void setType(Context context) {
        // A new Typeface is created from assets for each instance; createFromAsset throws if the
        // file is not found.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Regular.otf"));
    }
}
