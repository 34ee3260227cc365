/*
 * Computes a matrix that scales and moves a bitmap onto part of a circle drawn in bounds, offset
 * by margin. createMatrix starts from a new identity matrix. CENTER_CROP picks a quarter, half or
 * full-circle placement from the CircleLayout constant, FIT_CENTER fits the bitmap into the square
 * inscribed in the circle, and any other scale type returns the identity unchanged. The targeted
 * quarter or half is read from the constant's step, which is shared state, so the step must be set
 * just before the call.
 */
package com.c.pie;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageMatrixBuilder {
    private RectF bounds;
    private float margin;

    public ImageMatrixBuilder(RectF bounds, float margin) {
        this.bounds = bounds;
        this.margin = margin;
    }

    /**
     * Step 1 centers the scaled image horizontally on the left half, at a quarter of the width.
     * Any other step centers it on the right half, at three quarters. Both are shifted by margin.
     */
    private void setHalfTransform(Matrix matrix, Bitmap bitmap, CircleLayout quadrant) {
        float left = 0, top = 0;
        float scale = 0;
        float shift = 0;

        if (bitmap.getWidth() < bitmap.getHeight()) {
            // Portrait: the scaled width equals the bounds width. With width 200, left is 100,
            // negated to -100 for step 1, then halved to -50, so the image spans -50..150 around
            // 50. Other steps give 50, centering it on 150.
            scale = this.bounds.width() / bitmap.getWidth();
            left = scale * bitmap.getWidth() - this.bounds.width() / 2;
            if (quadrant.getStep() == 1) {
                left = left * -1;
            }
            left /= 2;
            left += bounds.left;
            top += margin;
            matrix.setScale(scale, scale);
            matrix.postTranslate(left + margin, bounds.top + top);
        } else {
            // Landscape or square: the scaled height equals the bounds height. A 300×100 bitmap in
            // 200×200 bounds scales by 2 to 600 wide. Step 1 shifts by -(600-100)/2 = -250,
            // centering on 50. Other steps shift by -(600-300)/2 = -150, centering on 150.
            scale = this.bounds.height() / bitmap.getHeight();
            if (quadrant.getStep() == 1) {
                shift = scale * bitmap.getWidth() - this.bounds.width() / 2;
            } else {
                shift = scale * bitmap.getWidth() - 3 * this.bounds.width() / 2;
            }
            shift *= -1;
            shift /= 2;
            shift += margin;
            matrix.setScale(scale, scale);
            left += this.bounds.left;
            matrix.postTranslate(left + shift, bounds.top + margin);
        }
    }

    /**
     * For CENTER_CROP, a bitmap taller than wide fills the bounds width and is pinned to the
     * top-left corner. Any other bitmap fills the bounds height and is centered horizontally.
     * Margin is not applied in either case.
     */
    private void applyCenterCropOrFit(ImageView.ScaleType scaleType, Matrix matrix, Bitmap bitmap) {
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float left = 0;
            float scale = 0;
            if (bitmap.getHeight() > bitmap.getWidth()) {
                scale = this.bounds.width() / bitmap.getWidth();
                matrix.setScale(scale, scale);
                matrix.setScale(scale, scale);

                left += this.bounds.left;
            } else {
                scale = this.bounds.height() / bitmap.getHeight();
                left = this.bounds.width() - scale * bitmap.getWidth();
                left /= 2;

                matrix.setScale(scale, scale);
                left += bounds.left;
            }
            matrix.postTranslate(left, bounds.top);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Side of the square inscribed in the circle
            float _width = Math.max(bounds.width(), bounds.height()) / 1.414f;
            // The leftover length is split evenly so the square is centered. For 200-wide bounds
            // this gives a side near 141.4 and a gap near 29.3 on the left and top.
            float _height = Math.max(bounds.width(), bounds.height()) - _width;
            float _top = _height / 2;
            float _left = _top;

            RectF dst = new RectF(bounds.left + _left, bounds.top + _top, bounds.left + _left + _width, bounds.top + _top + _width);
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
    }

    /**
     * Moves a quarter-sized image into the quadrant named by step: 1 top-left, 2 bottom-left, 3
     * top-right, 4 bottom-right, each pushed by margin. Any other step leaves it at the bounds'
     * top-left corner. Portrait bitmaps scale to half the bounds width.
     */
    private void setQuarterTransform(Matrix matrix, Bitmap bitmap, CircleLayout quadrant) {
        float left = 0, top = 0;
        float scaleX = 0, scaleY = 0;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            float _scale = bounds.width() / (bitmap.getWidth() * 2);
            scaleX = scaleY = _scale;
            switch (quadrant.getStep()) {
                case 1:
                    left = margin;
                    top = margin;
                    break;
                case 2:
                    left = margin;
                    top = (bounds.height() / 2) + margin;
                    break;
                case 3:
                    left = (bounds.width() / 2) + margin;
                    top = margin;
                    break;
                case 4:
                    left = (bounds.width() / 2) + margin;
                    top = (bounds.height() / 2) + margin;
                    break;
            }
        } else {
            // Landscape or square: the scaled height is half the bounds height. left centers the
            // image on width/4 + margin for steps 1 and 2, and on 3·width/4 + margin for steps 3
            // and 4. For example, a 200×100 bitmap in 200×200 bounds gives step 1 left = (100 -
            // 200)/2 = -50.
            float _scale = bounds.height() / ((bitmap.getHeight() * 2));
            scaleX = scaleY = _scale;
            switch (quadrant.getStep()) {
                case 1:
                    left = (bounds.width() / 2 + margin * 2 - bitmap.getWidth() * _scale) / 2;
                    top = margin;
                    break;
                case 2:
                    left = (bounds.width() / 2 + margin * 2 - bitmap.getWidth() * _scale) / 2;
                    top = margin + (bounds.height() / 2);
                    break;
                case 3:
                    left = (3 * bounds.width() / 2 + margin * 2 - bitmap.getWidth() * _scale) / 2;
                    top = margin;
                    break;
                case 4:
                    left = (3 * bounds.width() / 2 + margin * 2 - bitmap.getWidth() * _scale) / 2;
                    top = margin + (bounds.height() / 2);
                    break;
            }
        }
        matrix.setScale(scaleX, scaleY);
        matrix.postTranslate(bounds.left + left, bounds.top + top);
    }

    /**
     * Sizes the bitmap from target, then adds parent.width() - target.width() and parent.height()
     * - target.height(), which pushes it toward the bottom-right of parent. For parent
     * 0,0,100,100, a 60×60 target, margin 0 and a 120×60 bitmap, scale is 1 and left is -30. The
     * image moves by (10, 40) and is centered horizontally at 70.
     */
    public Matrix fitToRect(RectF parent, RectF target, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        float left = 0;
        float scale = 0;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            scale = target.width() / bitmap.getWidth();
            matrix.setScale(scale, scale);
            matrix.setScale(scale, scale);

            left += parent.left + margin;
        } else {
            scale = target.height() / bitmap.getHeight();
            left = target.width() + margin * 2 - bitmap.getWidth() * scale;
            left /= 2;

            matrix.setScale(scale, scale);
            left += parent.left;
        }
        matrix.postTranslate(left + parent.width() - target.width(), parent.top + margin + parent.height() - target.height());
        return matrix;
    }

    public Matrix createMatrix(ImageView.ScaleType scaleType, Bitmap bitmap, CircleLayout quadrant) {
        Matrix resultMatrix = new Matrix();
        switch (scaleType) {
            case CENTER_CROP:
                switch (quadrant) {
                    case QUARTER_CIRCLE:
                        setQuarterTransform(resultMatrix, bitmap, quadrant);
                        break;
                    case HALF_CIRCLE:
                        setHalfTransform(resultMatrix, bitmap, quadrant);
                        break;
                    case FULL_CIRCLE:
                        applyCenterCropOrFit(scaleType, resultMatrix, bitmap);
                        break;
                }
                break;
            case FIT_CENTER:
                applyCenterCropOrFit(scaleType, resultMatrix, bitmap);
                break;
        }
        return resultMatrix;
    }

}
