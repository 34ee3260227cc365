// Stand-in for the tooltip guide library: shows a text bubble in a PopupWindow beside a target view,
// over an optional dimmed overlay; touching outside (or the target) dismisses it as configured.
package tooltip.guide.core.builder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import tooltip.guide.core.config.HighlightShape;
import tooltip.guide.core.config.TooltipGravity;
import tooltip.guide.core.config.TooltipSize;

public class TooltipBuilder {

    private final Activity activity;
    private boolean outsideTouchDismiss = true;
    private boolean targetTouchDismiss;
    private TooltipGravity gravity = TooltipGravity.BOTTOM;
    private TooltipSize size = TooltipSize.MEDIUM;
    private int animationDuration;
    private boolean showOverlay;
    private String text = "";
    private HighlightShape shape = HighlightShape.RECTANGLE;
    private View target;

    public TooltipBuilder(Activity activity) {
        this.activity = activity;
    }

    public TooltipBuilder setOutsideTouchDismiss(boolean dismiss) {
        this.outsideTouchDismiss = dismiss;
        return this;
    }

    public TooltipBuilder setTargetTouchDismiss(boolean dismiss) {
        this.targetTouchDismiss = dismiss;
        return this;
    }

    public TooltipBuilder setGravity(TooltipGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public TooltipBuilder setSize(TooltipSize size) {
        this.size = size;
        return this;
    }

    public TooltipBuilder setAnimationDuration(int duration) {
        this.animationDuration = duration;
        return this;
    }

    public TooltipBuilder setShowOverlay(boolean showOverlay) {
        this.showOverlay = showOverlay;
        return this;
    }

    public TooltipBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public TooltipBuilder setShape(HighlightShape shape) {
        this.shape = shape;
        return this;
    }

    public TooltipBuilder setTarget(View target) {
        this.target = target;
        return this;
    }

    /** Shows the tooltip once the target is laid out; returns the window holding the bubble. */
    public PopupWindow show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (10 * density);

        TextView bubble = new TextView(activity);
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(6 * density);
        bubble.setBackground(background);
        bubble.setMaxWidth(size == TooltipSize.MINIMUM ? screenWidth / 2
                : size == TooltipSize.MEDIUM ? screenWidth * 2 / 3 : screenWidth);

        final PopupWindow bubbleWindow = new PopupWindow(bubble,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bubbleWindow.setOutsideTouchable(outsideTouchDismiss);
        bubbleWindow.setFocusable(outsideTouchDismiss);
        bubbleWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationDuration > 0) {
            bubbleWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        }

        final PopupWindow overlay = showOverlay ? createOverlay() : null;
        bubbleWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (overlay != null) {
                    overlay.dismiss();
                }
            }
        });
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleWindow.dismiss();
            }
        });
        if (targetTouchDismiss && target != null) {
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    bubbleWindow.dismiss();
                    v.setOnTouchListener(null);
                    return false;
                }
            });
        }

        final View anchor = target != null ? target : activity.getWindow().getDecorView();
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                if (overlay != null) {
                    overlay.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, 0, 0);
                }
                showBeside(bubbleWindow, anchor);
            }
        });
        return bubbleWindow;
    }

    /** A full-screen dim layer under the bubble; it lets touches through. */
    private PopupWindow createOverlay() {
        View dim = new View(activity);
        dim.setBackgroundColor(Color.parseColor("#80000000"));
        PopupWindow window = new PopupWindow(dim,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setTouchable(false);
        return window;
    }

    private void showBeside(PopupWindow window, View anchor) {
        View content = window.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        switch (gravity) {
            case LEFT:
                x -= width;
                y += (anchor.getHeight() - height) / 2;
                break;
            case RIGHT:
                x += anchor.getWidth();
                y += (anchor.getHeight() - height) / 2;
                break;
            case TOP:
                x += (anchor.getWidth() - width) / 2;
                y -= height;
                break;
            default:
                x += (anchor.getWidth() - width) / 2;
                y += anchor.getHeight();
                break;
        }
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
