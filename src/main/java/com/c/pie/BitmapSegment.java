/*
 * Holds one image segment: the bitmap, the padding that SegmentDrawer passes as the matrix
 * builder's inset, and the background color filled behind it, all fixed by the constructor.
 */
package com.c.pie;

import android.graphics.Bitmap;

public class BitmapSegment {

    private Bitmap bitmap;
    private float padding;
    private int color;

    public BitmapSegment(Bitmap bitmap, float padding, int color) {
        this.bitmap = bitmap;
        this.padding = padding;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getPadding() {
        return padding;
    }


}
