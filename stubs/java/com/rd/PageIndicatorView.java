// Stand-in for the PageIndicatorView library: a row of dots, one per page of a ViewPager, the selected
// one filled. It follows the pager's page changes; the animation type is kept but the move is not animated.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.rd.animation.type.AnimationType;
import com.rd.draw.data.IndicatorOptions;
import com.rd.draw.data.Orientation;
import com.rd.draw.data.PositionSavedState;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        options.setRadius((int) (6 * density));
        options.setPadding((int) (8 * density));
        options.setSelectedColor(Color.parseColor("#ffffff"));
        options.setUnselectedColor(Color.parseColor("#33ffffff"));
        options.setCount(3);
    }

    public void setAnimationType(AnimationType type) {
        options.setAnimationType(type);
    }

    public void setCount(int count) {
        options.setCount(count);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return options.getCount();
    }

    /**
     * The count is read from the adapter only once here, and only if an adapter is already set;
     * the library can also follow later adapter changes when its dynamic count is on, so here
     * setCount must be called after the data changes.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) {
            setCount(pager.getAdapter().getCount());
        }
        setSelection(pager.getCurrentItem());
    }

    public int getSelection() {
        return options.getSelectedPosition();
    }

    public void setSelection(int position) {
        int last = Math.max(0, options.getCount() - 1);
        position = Math.max(0, Math.min(position, last));
        options.setLastPosition(options.getSelectedPosition());
        options.setSelectedPosition(position);
        options.setSelectingPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int diameter = options.getRadius() * 2;
        int count = options.getCount();
        int length = count <= 0 ? 0 : count * diameter + (count - 1) * options.getPadding();
        boolean horizontal = options.getOrientation() == Orientation.HORIZONTAL;
        int width = getPaddingLeft() + getPaddingRight() + (horizontal ? length : diameter);
        int height = getPaddingTop() + getPaddingBottom() + (horizontal ? diameter : length);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Dots always run left to right or top to bottom from the padding edge; the library can mirror
     * them for right-to-left layouts.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int radius = options.getRadius();
        int step = radius * 2 + options.getPadding();
        boolean horizontal = options.getOrientation() == Orientation.HORIZONTAL;
        for (int i = 0; i < options.getCount(); i++) {
            paint.setColor(i == options.getSelectedPosition() ? options.getSelectedColor() : options.getUnselectedColor());
            float cx = getPaddingLeft() + radius + (horizontal ? i * step : 0);
            float cy = getPaddingTop() + radius + (horizontal ? 0 : i * step);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        PositionSavedState state = new PositionSavedState(super.onSaveInstanceState());
        state.setSelectedPosition(options.getSelectedPosition());
        state.setSelectingPosition(options.getSelectingPosition());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof PositionSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        PositionSavedState saved = (PositionSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        options.setSelectedPosition(saved.getSelectedPosition());
        options.setSelectingPosition(saved.getSelectingPosition());
        invalidate();
    }
}
