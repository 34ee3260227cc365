// Stand-in for the RelativePopupWindow library: a PopupWindow shown at a position relative to an
// anchor view (above, below, beside, centred or aligned with it).
package com.labo.kaji.relativepopupwindow;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class RelativePopupWindow extends PopupWindow {

    public static final class VerticalPosition {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;

        private VerticalPosition() {
        }
    }

    public static final class HorizontalPosition {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;

        private HorizontalPosition() {
        }
    }

    public RelativePopupWindow() {
        super();
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos, boolean fitInScreen) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen);
    }

    /** Shows the window at the given place around the anchor, moved by (x, y). */
    public void showOnAnchor(View anchor, int vertPos, int horizPos, int x, int y, boolean fitInScreen) {
        setClippingEnabled(fitInScreen);
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int anchorWidth = anchor.getWidth();
        int anchorHeight = anchor.getHeight();
        // Offsets are from the anchor's bottom-left corner, where showAsDropDown places the window.
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                y -= anchorHeight + height;
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= height;
                break;
            case VerticalPosition.CENTER:
                y -= anchorHeight / 2 + height / 2;
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchorHeight;
                break;
            default:
                break;
        }
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                x -= width;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x += anchorWidth - width;
                break;
            case HorizontalPosition.CENTER:
                x += (anchorWidth - width) / 2;
                break;
            case HorizontalPosition.RIGHT:
                x += anchorWidth;
                break;
            default:
                break;
        }
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    private static int measureSpec(int size) {
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT || size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
