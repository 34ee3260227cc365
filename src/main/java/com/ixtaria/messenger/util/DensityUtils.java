/*
 * Converts dp to pixels by screen density, truncating the result: 3 dp at density 1.5 gives 4.5,
 * returned as 4 px.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
