/*
 * Scale animation that, on every frame, also slides a view's bottom margin from 0 down to minus
 * the stored keyboard height, so the view moves below its parent's bottom edge. On the last frame
 * it can hide the view and re-pin the activity's control panel to the parent bottom. While it runs
 * it sets the activity's isSoftKeyboardOpen and isKeyboardClosed flags, which
 * ConversationDetailShowAnimation also writes. That class runs the same slide in reverse.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.util.AppPrefs;

class ConversationDetailHideAnimation extends ScaleAnimation {

    final ConversationDetailActivity activity;

    private View view;
    private int startMargin;
    private int endMargin;
    private boolean hideOnComplete = false;
    private RelativeLayout.LayoutParams layoutParams;

    ConversationDetailHideAnimation(ConversationDetailActivity activity, float fromX, float toX, float fromY, float toY, int duration, View view, boolean hideOnComplete) {
        super(fromX, toX, fromY, toY);
        this.activity = activity;
        setDuration(duration);
        this.view = view;
        this.hideOnComplete = hideOnComplete;
        // The cast requires the view to sit in a RelativeLayout. These params are changed in place
        // on each frame rather than replaced.
        this.layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        startMargin = 0;
        // A keyboard height of 600 px gives an end margin of -600.
        endMargin = -AppPrefs.getKeyboardHeight(activity);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // interpolatedTime runs from 0 to 1. At 0.5 with an end margin of -600 the bottom margin
        // becomes -300.
        if (interpolatedTime < 1.0f) {
            // Stays true for every frame before the end; it is cleared only at the end when
            // hiding.
            activity.isSoftKeyboardOpen = true;
            // Slide the bottom margin from zero down to the hidden offset
            int newBottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, newBottomMargin);
            // Changing margins on the existing params object does not trigger a layout pass by
            // itself, so the parent is asked to re-measure.
            view.getParent().requestLayout();
        } else {
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, endMargin);
            view.getParent().requestLayout();
            // Without hideOnComplete the view stays visible at the end offset and the
            // control panel keeps its current rule.
            if (hideOnComplete) {
                // Fresh params carry no ABOVE rule, so the control panel drops to the parent
                // bottom instead of staying anchored over another view.
                RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                activity.controlPanel.setLayoutParams(params);
                view.setVisibility(View.GONE);
                activity.isKeyboardClosed = true;
                activity.isSoftKeyboardOpen = false;
            }
        }
    }

}
