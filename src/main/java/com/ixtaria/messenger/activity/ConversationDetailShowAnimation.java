/*
 * Scale animation that, on every frame, also slides a view's bottom margin from minus the stored
 * keyboard height up to 0, bringing the view back into its parent. Each frame makes the view
 * visible and anchors the activity's control panel above multiLayout0. It sets the activity's
 * keyboard flags that ConversationDetailHideAnimation also writes, and it reverses that
 * animation's slide.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.util.AppPrefs;

class ConversationDetailShowAnimation extends ScaleAnimation {

    final ConversationDetailActivity activity;

    private View view;
    private int endMargin;
    private int startMargin;
    private boolean hideOnComplete = false;
    private RelativeLayout.LayoutParams layoutParams;

    ConversationDetailShowAnimation(ConversationDetailActivity activity, float fromX, float toX, float fromY, float toY, int duration, View view, boolean hideOnComplete) {
        super(fromX, toX, fromY, toY);
        this.activity = activity;
        setDuration(duration);
        this.view = view;
        this.hideOnComplete = hideOnComplete;
        this.layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // With a keyboard height of 600 px the view starts at -600 and ends at 0.
        startMargin = -AppPrefs.getKeyboardHeight(activity);
        endMargin = 0;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Runs on every frame, including the first, so the view is visible before it has moved.
        view.setVisibility(View.VISIBLE);
        activity.isKeyboardClosed = false;
        // A new params object is built and applied on every frame. It places the control panel
        // directly above multiLayout0, which needs a valid id for the rule.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ABOVE, activity.multiLayout0.getId());
        activity.controlPanel.setLayoutParams(params);
        // At 0.25 with a start of -600, the margin is -600 + 600 × 0.25 = -450.
        if (interpolatedTime < 1.0f) {
            activity.isSoftKeyboardOpen = true;
            // Slide the bottom margin from the hidden offset up to zero
            int newBottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, newBottomMargin);
            view.getParent().requestLayout();
        } else {
            // On the final frame the margin is set to exactly zero.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, endMargin);
            view.getParent().requestLayout();
            // Without hideOnComplete, isSoftKeyboardOpen stays true after the last frame.
            if (hideOnComplete) {
                activity.isSoftKeyboardOpen = false;
            }
        }
    }

}
