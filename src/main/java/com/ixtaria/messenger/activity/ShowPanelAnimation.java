/*
 * Shows a panel view by moving its bottom margin from minus the stored keyboard height up to 0 as
 * the scale animation runs. Every frame makes the view visible, marks the keyboard open and
 * anchors the control panel above bottomLayout. The keyboardLocked flag is held true until the
 * last frame, where it is released only when keepOpen is set.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.util.AppPrefs;

public class ShowPanelAnimation extends ScaleAnimation {
    final NewSMSActivity activity;
    private View view;
    private boolean keepOpen = false;
    private int _fromHeight;
    private int _toHeight;
    private RelativeLayout.LayoutParams layoutParams;

    public ShowPanelAnimation(NewSMSActivity activity, float fromX, float toX, float fromY, float toY,
                              int duration, View view, boolean keepOpen) {
        super(fromX, toX, fromY, toY);
        this.activity = activity;
        setDuration(duration);
        this.view = view;
        this.keepOpen = keepOpen;
        this.layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        this._fromHeight = -AppPrefs
                .getKeyboardHeight(
                        activity);
        this._toHeight = 0;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        view.setVisibility(View.VISIBLE);
        activity.isKeyboardClosed = false;
        // A fresh LayoutParams is built on each frame, so the control panel stays directly above
        // bottomLayout for the whole animation.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ABOVE, activity.bottomLayout.getId());
        activity.controlPanel.setLayoutParams(lp);

        if (interpolatedTime < 1) {
            activity.keyboardLocked = true;
            // With a stored height of 300, the margin is -300 at time 0 and -150 at 0.5, moving
            // toward 0.
            int deltaHeight = _fromHeight + (int) ((_toHeight - _fromHeight) * interpolatedTime);
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    deltaHeight
            );
            view.getParent().requestLayout();
        } else {
            // On the final frame the margin is set to exactly zero.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, _toHeight);
            view.getParent().requestLayout();
            if (keepOpen) {
                activity.keyboardLocked = false;
            }
        }
    }

}
