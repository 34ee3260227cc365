// Stand-in for the overscroll-decor library: a list dragged past its end follows the finger (damped)
// and springs back when released.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

public class OverScrollDecoratorHelper {

    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    private static final float DRAG_RATIO = 0.33f;
    private static final long BOUNCE_BACK_MS = 200;

    /**
     * The library's method gives back the decorator it attaches, but this stub returns nothing.
     */
    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setOnTouchListener(new BounceListener(orientation == ORIENTATION_VERTICAL));
    }

    private static final class BounceListener implements View.OnTouchListener {
        private final boolean vertical;
        private float lastPosition;
        private boolean tracking;

        BounceListener(boolean vertical) {
            this.vertical = vertical;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            float position = vertical ? event.getRawY() : event.getRawX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastPosition = position;
                    tracking = true;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!tracking) {
                        lastPosition = position;
                        tracking = true;
                    }
                    float delta = position - lastPosition;
                    lastPosition = position;
                    float offset = vertical ? view.getTranslationY() : view.getTranslationX();
                    boolean atStart = vertical ? !view.canScrollVertically(-1) : !view.canScrollHorizontally(-1);
                    boolean atEnd = vertical ? !view.canScrollVertically(1) : !view.canScrollHorizontally(1);
                    if (offset != 0 || (delta > 0 && atStart) || (delta < 0 && atEnd)) {
                        float next = offset + delta * DRAG_RATIO;
                        // Dragging back past the resting place ends the overscroll.
                        if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
                            next = 0;
                        }
                        translate(view, next);
                        return next != 0;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracking = false;
                    if (vertical) {
                        view.animate().translationY(0).setDuration(BOUNCE_BACK_MS).start();
                    } else {
                        view.animate().translationX(0).setDuration(BOUNCE_BACK_MS).start();
                    }
                    return false;
                default:
                    return false;
            }
        }

        private void translate(View view, float offset) {
            if (vertical) {
                view.setTranslationY(offset);
            } else {
                view.setTranslationX(offset);
            }
        }
    }
}
