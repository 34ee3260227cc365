/*
 * Builds the matrix SegmentDrawer uses to place a BitmapSegment's bitmap inside its quarter, half
 * or whole circle of bounds. offset shifts the placement, and inset shrinks the scaled size and,
 * in some branches, pushes the image in from the edges. The drawer passes offset 0 and the
 * segment's padding as inset. createMatrix changes its fresh identity matrix only for CENTER_CROP,
 * routing by CircleLayout and reading the quarter or half from that constant's step. stretch
 * affects only the half and full placements, where it centers the image vertically.
 */
package com.c.pie;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

public class SegmentMatrixBuilder {
    private RectF bounds;
    private float offset;
    private float inset;

    public SegmentMatrixBuilder(RectF bounds, float offset, float inset) {
        this.bounds = bounds;
        this.offset = offset;
        this.inset = inset;
    }


    /**
     * Portrait bitmaps get a scaled width of half the bounds width minus one inset and are placed
     * in the four corner quadrants. Landscape or square bitmaps get a scaled height of
     * bounds.height()/2.828 minus two insets. Steps 1 and 2 start at the inscribed square's left
     * edge, and steps 3 and 4 start at the vertical center line. Any other step stays at the
     * bounds' top-left corner.
     */
    private void setQuarterTransform(Matrix matrix, Bitmap bitmap, CircleLayout quadrant) {
        float left = 0, top = 0;
        float scaleX = 0, scaleY = 0;
        // Gap between the circle's bounding box and its inscribed square
        float distXFromCenter = bounds.width() / 2 - bounds.width() / 2.828f;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            float _scale = (bounds.width() - this.inset * 2) / (bitmap.getWidth() * 2);
            scaleX = scaleY = _scale;

            switch (quadrant.getStep()) {
                case 1:
                    // Step 1 for portrait bitmaps sits at the top-left quarter, like the other
                    // quadrants, which are based on bounds.
                    left = this.offset;
                    top = this.offset;
                    break;
                case 2:
                    left = this.offset;
                    top = (this.bounds.height() / 2) + this.offset;
                    break;
                case 3:
                    left = (this.bounds.width() / 2) + this.offset;
                    top = this.offset;
                    break;
                case 4:
                    left = (this.bounds.width() / 2) + this.offset;
                    top = (this.bounds.height() / 2) + this.offset;
                    break;
            }
        } else {
            float _scale = ((this.bounds.height() / 2.828f) - this.inset * 2) / bitmap.getHeight();
            scaleX = scaleY = _scale;

            switch (quadrant.getStep()) {
                case 1:
                    left = distXFromCenter + this.inset;
                    top = this.inset + (this.offset + distXFromCenter);
                    break;
                case 2:
                    left = distXFromCenter + this.inset;
                    top = (this.bounds.height() / 2) + this.offset + this.inset;
                    break;
                case 3:
                    left = this.inset + this.bounds.width() / 2;
                    top = this.offset + this.inset + distXFromCenter;
                    break;
                case 4:
                    left = this.inset + this.bounds.width() / 2;
                    top = (this.offset + this.inset) + this.bounds.height() / 2;
                    break;
            }
        }

        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(this.bounds.left + left, this.bounds.top + top);
    }

    /**
     * Step 1 targets the left half and every other step the right half.
     */
    private void setHalfTransform(final Matrix matrix, final Bitmap bitmap, final CircleLayout quadrant, final boolean stretch) {

        float left = 0, top = 0;
        float scale = 0;
        float shift = 0;

        if (bitmap.getWidth() < bitmap.getHeight()) {
            // Portrait: the scaled width is the bounds width minus two insets. The image moves by
            // half of (scaled width - width/2), negated for step 1. With width 200 and inset 10
            // the scaled width is 180, giving left -40 for step 1 (centered at 50) and +40
            // otherwise (centered at 130). Vertically only offset applies.
            scale = (this.bounds.width() - this.inset * 2) / bitmap.getWidth();
            shift = scale * bitmap.getWidth() - this.bounds.width() / 2;
            if (quadrant.getStep() == 1) {
                shift = shift * -1;
            }
            left += shift / 2;
            left += offset;
            top += offset;
            matrix.setScale(scale, scale);
            matrix.postTranslate(this.bounds.left + left, this.bounds.top + top);
        } else {
            // Landscape or square: the scaled width is half the width minus two insets, leaving
            // one inset of space on each side of the half. With width 200 and inset 10, the
            // 80-wide image covers 10..90 for step 1 and 110..190 otherwise, before offset and
            // bounds.left are added.
            scale = this.bounds.width() / 2 - this.inset * 2;
            scale /= bitmap.getWidth();
            if (quadrant.getStep() == 1) {
                shift = scale * bitmap.getWidth() - this.bounds.width() / 2;
            } else {
                shift = scale * bitmap.getWidth() - 3 * this.bounds.width() / 2;
            }

            shift *= -1;
            shift /= 2;
            shift += offset;
            if (stretch) {
                // stretch centers the scaled height within bounds. Without it the image sits at
                // the top plus offset.
                top = (this.bounds.height() - bitmap.getHeight() * scale) / 2;
            }
            matrix.setScale(scale, scale);
            matrix.postTranslate(this.bounds.left + shift, this.bounds.top + offset + top);
        }

    }

    /**
     * Portrait bitmaps take the bounds width minus two insets and start at bounds.left. Others
     * take the bounds height minus two insets and are centered horizontally. For example, a
     * 400×200 bitmap in 200×200 bounds with inset 10 scales by 0.9, gets left = (200 - 360)/2 =
     * -80, and with stretch gets top 10. offset is not used here.
     */
    private void setFullTransform(final Matrix matrix, final Bitmap bitmap, final boolean stretch) {
        float left = 0, top = 0;
        float scale;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            scale = (this.bounds.width() - this.inset * 2) / bitmap.getWidth();
            matrix.setScale(scale, scale);
            if (stretch) {
                top = (this.bounds.height() - bitmap.getHeight() * scale) / 2;
            }
            matrix.setScale(scale, scale);
            left += this.bounds.left;
        } else {
            scale = (this.bounds.height() - this.inset * 2) / bitmap.getHeight();
            left = this.bounds.width() - scale * bitmap.getWidth();
            left /= 2;

            if (stretch) {
                top = (this.bounds.height() - bitmap.getHeight() * scale) / 2;
            }
            matrix.setScale(scale, scale);
            left += this.bounds.left;
        }
        matrix.postTranslate(left, top + this.bounds.top);
    }

    /**
     * Any scale type other than CENTER_CROP returns the identity matrix, leaving the bitmap
     * unscaled and untranslated.
     */
    public Matrix createMatrix(ImageView.ScaleType scaleType, final Bitmap bitmap, final CircleLayout quadrant, final boolean stretch) {
        Matrix resultMatrix = new Matrix();
        switch (scaleType) {
            case CENTER_CROP:
                switch (quadrant) {
                    case QUARTER_CIRCLE:
                        setQuarterTransform(resultMatrix, bitmap, quadrant);
                        break;
                    case HALF_CIRCLE:
                        setHalfTransform(resultMatrix, bitmap, quadrant, stretch);
                        break;
                    case FULL_CIRCLE:
                        setFullTransform(resultMatrix, bitmap, stretch);
                        break;
                }
                break;
        }
        return resultMatrix;
    }

}
