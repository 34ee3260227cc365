/*
 * Draws a list of segments into one circle inside bounds, splitting the circle by how many
 * segments there are. drawSegments asks pickLayout for each index. Two segments become left and
 * right halves, three become a left half plus top-right and bottom-right quarters, and four become
 * quarters. Any other count, including one, gives every segment the whole circle, so later ones
 * paint over earlier ones. Each segment is routed to the quarter, half or full drawer, which
 * handle ShaderFill, LabelSegment and BitmapSegment items and skip any other type. All drawers
 * share and change the same paints, and bitmap placement comes from SegmentMatrixBuilder.
 */
package com.c.pie;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import java.util.List;

public class SegmentDrawer {
    /**
     * Its color is overwritten with each label or bitmap segment's color before that segment's
     * background is painted.
     */
    private Paint fillPaint;
    private RectF bounds;
    /**
     * Receives each ShaderFill's shader, which stays set on the paint after the draw.
     */
    private Paint imagePaint;
    /**
     * Items are drawn in list order. Each item's runtime type decides how it is painted, and the
     * list size decides the layout.
     */
    private List<Object> segments;

    private Paint textPaint;


    public SegmentDrawer(RectF bounds, Paint imagePaint, Paint textPaint, Paint fillPaint, List<Object> segments) {
        this.bounds = bounds;
        this.imagePaint = imagePaint;
        this.textPaint = textPaint;
        this.fillPaint = fillPaint;
        this.segments = segments;
    }

    /**
     * Paints one pie slice: step 1 top-left, 2 bottom-left, 3 top-right, 4 bottom-right. Android
     * measures angles clockwise from the 3 o'clock direction, so 180 to 270 is the top-left
     * quarter. useCenter true closes the arc through the center. Any other step draws nothing.
     */
    private void drawQuarterSegment(Canvas canvas, int step, Object segment) {
        if (segment instanceof ShaderFill) {
            ShaderFill shaderFill = ((ShaderFill) segment);
            imagePaint.setShader(shaderFill.shader);
            RectF rectF = this.bounds;
            switch (step) {
                case 1:
                    canvas.drawArc(rectF, 180, 90, true, imagePaint);
                    break;
                case 2:
                    canvas.drawArc(rectF, 90, 90, true, imagePaint);
                    break;
                case 3:
                    canvas.drawArc(rectF, 270, 90, true, imagePaint);
                    break;
                case 4:
                    canvas.drawArc(rectF, 0, 90, true, imagePaint);
                    break;
            }
        } else if (segment instanceof LabelSegment) {
            LabelSegment labelSegment = (LabelSegment) segment;
            String label = labelSegment.getText();
            fillPaint.setColor(labelSegment.getColor());
            textPaint.setColor(labelSegment.getTextColor());
            int num = label.length();
            float textSize = textPaint.getTextSize();
            // The label uses 45% of the current text size. The size saved above is restored after
            // the switch, so later segments get the original size.
            textPaint.setTextSize(textSize * 0.45f);
            // At most the first two characters of the label are drawn
            switch (step) {
                case 1:
                    canvas.drawArc(this.bounds, 180, 90, true, fillPaint);
                    int end = num > 2 ? 2 : num;
                    // The anchor sits 40% of the radius left of center and 36% of the radius above
                    // it. Subtracting half of descent + ascent moves the baseline so the glyphs
                    // are centered vertically on that point. With bounds 0,0,200,200 the anchor is
                    // x = 60, y = 64 before that correction.
                    canvas.drawText(label, 0, end,
                            this.bounds.centerX() - 0.4f * (this.bounds.centerX() - this.bounds.left),
                            (this.bounds.centerY() - 0.36f * (this.bounds.centerY() - this.bounds.top)) - (textPaint.descent() + textPaint.ascent()) / 2f,
                            textPaint);
                    break;
                case 2:
                    canvas.drawArc(this.bounds, 90, 90, true, fillPaint);
                    end = num > 2 ? 2 : num;
                    canvas.drawText(label, 0, end,
                            this.bounds.centerX() - 0.4f * (this.bounds.centerX() - this.bounds.left),
                            (this.bounds.centerY() + 0.35f * (this.bounds.centerY() - this.bounds.top)) - (textPaint.descent() + textPaint.ascent()) / 2f,
                            textPaint);
                    break;
                case 3:
                    canvas.drawArc(this.bounds, 270, 90, true, fillPaint);
                    end = num > 2 ? 2 : num;
                    canvas.drawText(label, 0, end,
                            this.bounds.centerX() + 0.4f * (this.bounds.centerX() - this.bounds.left),
                            (this.bounds.centerY() - 0.36f * (this.bounds.centerY() - this.bounds.top)) - (textPaint.descent() + textPaint.ascent()) / 2f,
                            textPaint);
                    break;
                case 4:
                    canvas.drawArc(this.bounds, 0, 90, true, fillPaint);
                    end = num > 2 ? 2 : num;
                    canvas.drawText(label, 0, end,
                            this.bounds.centerX() + 0.4f * (this.bounds.centerX() - this.bounds.left),
                            (this.bounds.centerY() + 0.35f * (this.bounds.centerY() - this.bounds.top)) - (textPaint.descent() + textPaint.ascent()) / 2f,
                            textPaint);
                    break;
            }
            textPaint.setTextSize(textSize);
        } else if (segment instanceof BitmapSegment) {
            Matrix matrix;
            BitmapSegment bitmapSegment = (BitmapSegment) segment;
            fillPaint.setColor(bitmapSegment.getColor());
            switch (step) {
                case 1:
                    canvas.drawArc(this.bounds, 180, 90, true, fillPaint);
                    // The builder gets offset 0 and the segment's padding as inset. setStep writes
                    // the quadrant onto the shared QUARTER_CIRCLE constant immediately before
                    // createMatrix reads it back.
                    matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.QUARTER_CIRCLE.setStep(1), true);
                    break;
                case 2:
                    canvas.drawArc(this.bounds, 90, 90, true, fillPaint);
                    matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.QUARTER_CIRCLE.setStep(2), true);
                    break;
                case 3:
                    canvas.drawArc(this.bounds, 270, 90, true, fillPaint);
                    matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.QUARTER_CIRCLE.setStep(3), true);
                    break;
                case 4:
                    canvas.drawArc(this.bounds, 0, 90, true, fillPaint);
                    matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.QUARTER_CIRCLE.setStep(4), true);
                    break;
                default:
                    // Returning here skips drawBitmap for steps outside 1–4, where no matrix was
                    // assigned.
                    return;
            }
            canvas.drawBitmap(bitmapSegment.getBitmap(), matrix, null);
        }
    }

    /**
     * Returns a CircleLayout constant whose step is set, as a side effect, on that shared
     * constant. For count 2, index 0 gives half step 1 (left) and index 1 gives step 2 (right).
     * For count 3, index 0 gives half step 1, index 1 quarter step 3 (top-right) and index 2
     * quarter step 4 (bottom-right). For count 4, indices give steps 1–4 in order. The next call
     * overwrites the step, so it must be read before pickLayout runs again.
     */
    public CircleLayout pickLayout(int step, int count) {
        CircleLayout layout;
        switch (count) {
            case 2:
                layout = CircleLayout.HALF_CIRCLE.setStep(step + 1);
                break;
            case 3:
                if (step == 0) {
                    layout = CircleLayout.HALF_CIRCLE.setStep(step + 1);
                } else {
                    layout = CircleLayout.QUARTER_CIRCLE.setStep(step + 2);
                }
                break;
            case 4:
                layout = CircleLayout.QUARTER_CIRCLE.setStep(step + 1);
                break;
            default:
                layout = CircleLayout.FULL_CIRCLE.setStep(step + 1);
                break;
        }

        return layout;
    }

    public void drawSegments(Canvas canvas) {
        CircleLayout layout;
        // With an empty list the loop does not run and nothing is drawn.
        final int count = segments.size();
        for (int step = 0; step < count; step++) {
            final Object segment = segments.get(step);
            layout = pickLayout(step, count);
            switch (layout) {
                case QUARTER_CIRCLE:
                    // getStep is read here, before the next iteration's pickLayout can change the
                    // shared constant.
                    drawQuarterSegment(canvas, layout.getStep(), segment);
                    break;
                case HALF_CIRCLE:
                    drawHalfSegment(canvas, layout.getStep(), segment);
                    break;
                case FULL_CIRCLE:
                    drawFullSegment(canvas, segment);
                    break;
            }
        }
    }

    /**
     * Step 1 paints the left half, from 90 to 270 degrees. Any other step paints the right half,
     * from 270 around to 90.
     */
    public void drawHalfSegment(Canvas canvas, int step, Object segment) {
        if (segment instanceof ShaderFill) {
            ShaderFill shaderFill = ((ShaderFill) segment);
            imagePaint.setShader(shaderFill.shader);
            canvas.drawArc(
                    this.bounds,
                    step == 1 ? 90 : 270,
                    180,
                    false,
                    imagePaint);
        } else if (segment instanceof LabelSegment) {
            LabelSegment labelSegment = (LabelSegment) segment;
            String label = labelSegment.getText();
            fillPaint.setColor(labelSegment.getColor());
            textPaint.setColor(labelSegment.getTextColor());

            int num = label.length();
            float textSize = textPaint.getTextSize();

            // Labels here use 70% of the text size, which is restored at the end. They are
            // anchored half a radius left or right of center, at the circle's vertical middle.
            textPaint.setTextSize(textSize * 0.7f);

            if (step == 1) {
                canvas.drawArc(this.bounds, 90, 180, false, fillPaint);
                int end = num > 2 ? 2 : num;
                canvas.drawText(label, 0, end,
                        this.bounds.centerX() - (this.bounds.centerX() - this.bounds.left) / 2f,
                        this.bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f,
                        textPaint);
            } else {
                canvas.drawArc(this.bounds, 270, 180, false, fillPaint);
                int end = num > 2 ? 2 : num;
                canvas.drawText(label, 0, end,
                        this.bounds.centerX() + (this.bounds.centerX() - this.bounds.left) / 2f,
                        this.bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f,
                        textPaint);
            }
            textPaint.setTextSize(textSize);
        } else if (segment instanceof BitmapSegment) {
            Matrix matrix;
            BitmapSegment bitmapSegment = (BitmapSegment) segment;
            fillPaint.setColor(bitmapSegment.getColor());
            textPaint.getTextSize();
            if (step == 1) {
                canvas.drawArc(this.bounds, 90, 180, false, fillPaint);
                matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.HALF_CIRCLE.setStep(1), true);
            } else {
                canvas.drawArc(this.bounds, 270, 180, false, fillPaint);
                // The right half passes step 0. SegmentMatrixBuilder treats every step other than
                // 1 as the right side, so the image lines up with the arc above.
                matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.HALF_CIRCLE.setStep(0), true);
            }
            canvas.drawBitmap(bitmapSegment.getBitmap(), matrix, null);
        }
    }

    /**
     * Fills the whole circle, using half the bounds width as the radius.
     */
    public void drawFullSegment(Canvas canvas, Object segment) {
        if (segment instanceof ShaderFill) {
            ShaderFill shaderFill = ((ShaderFill) segment);
            imagePaint.setShader(shaderFill.shader);
            canvas.drawCircle(
                    this.bounds.centerX(),
                    this.bounds.centerY(),
                    this.bounds.width() / 2,
                    imagePaint);
        } else if (segment instanceof LabelSegment) {
            LabelSegment labelSegment = (LabelSegment) segment;
            String label = labelSegment.getText();
            fillPaint.setColor(labelSegment.getColor());
            textPaint.setColor(labelSegment.getTextColor());

            int num = label.length();
            canvas.drawCircle(
                    this.bounds.centerX(),
                    this.bounds.centerY(),
                    this.bounds.width() / 2,
                    fillPaint);
            // Unlike the quarter and half drawers, this keeps the paint's current text size. The
            // anchor is the circle's center, and the baseline is shifted by half of descent +
            // ascent to center the glyphs vertically. An empty label gives end 0 and draws no
            // text, but the circle is still filled.
            int end = num > 2 ? 2 : num;
            canvas.drawText(label, 0, end,
                    this.bounds.centerX(),
                    this.bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f,
                    textPaint);
        } else if (segment instanceof BitmapSegment) {
            Matrix matrix;
            BitmapSegment bitmapSegment = (BitmapSegment) segment;
            fillPaint.setColor(bitmapSegment.getColor());
            canvas.drawCircle(
                    this.bounds.centerX(),
                    this.bounds.centerY(),
                    this.bounds.width() / 2,
                    fillPaint);
            // FULL_CIRCLE is passed without setStep because the full transform never reads the
            // step.
            matrix = new SegmentMatrixBuilder(this.bounds, 0, bitmapSegment.getPadding()).createMatrix(ImageView.ScaleType.CENTER_CROP, bitmapSegment.getBitmap(), CircleLayout.FULL_CIRCLE, true);
            canvas.drawBitmap(bitmapSegment.getBitmap(), matrix, null);
        }
    }
}
