/*
 * Turns a Drawable into a Bitmap, reusing the bitmap inside a BitmapDrawable and otherwise drawing
 * onto a new canvas.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BitmapUtils {
    /**
     * Draws the drawable into a bitmap of its intrinsic size (1x1 when it has none).
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // The wrapped bitmap is returned as it is, so recycling it also affects the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1; Math.max makes that 1 so createBitmap gets a
        // positive size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
