package com.c.pie;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Round avatar drawable made of segments; one segment fills the circle, more split it into halves
 * and quarters (see SegmentDrawer).
 */
public class PieDrawable extends Drawable {

    private final List<Object> segments = new ArrayList<>();
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieDrawable() {
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Adds a segment; segments are drawn in the order they were added.
     */
    public void addSegment(LetterSegment segment) {
        segments.add(segment);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The label is half as tall as the circle.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        new SegmentDrawer(new RectF(getBounds()), imagePaint, textPaint, fillPaint, segments)
                .drawSegments(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        imagePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        imagePaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
