/*
 * Hides a panel view by moving its bottom margin from 0 down to minus the stored keyboard height
 * while the scale animation runs. The activity's keyboardLocked flag is held true during the
 * frames. On the final frame, and only when keepHidden is set, the control panel is re-anchored to
 * the parent's bottom, the view is set GONE, and the activity is marked keyboard-closed and
 * unlocked.
 */
package com.ixtaria.messenger.activity;

import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.util.AppPrefs;

public class HidePanelAnimation extends ScaleAnimation {
    final NewSMSActivity activity;
    private View view;
    private boolean keepHidden = false;
    private RelativeLayout.LayoutParams layoutParams;
    private int _fromHeight;
    private int _toHeight;

    public HidePanelAnimation(NewSMSActivity activity, float fromX, float toX, float fromY, float toY, int duration,
                              View view, boolean keepHidden) {
        super(fromX, toX, fromY, toY);
        this.activity = activity;
        setDuration(duration);
        this.view = view;
        this.keepHidden = keepHidden;
        this.layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        this._fromHeight = 0;
        // The target is negative: with a stored height of 300, the bottom margin ends at -300.
        this._toHeight = -AppPrefs
                .getKeyboardHeight(
                        activity);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1) {
            activity.keyboardLocked = true;
            // The margin is interpolated linearly. From 0 to -300, an interpolatedTime of 0.5
            // gives a margin of -150.
            int deltaHeight = _fromHeight + (int) ((_toHeight - _fromHeight) * interpolatedTime);
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin,
                    layoutParams.rightMargin,
                    deltaHeight);
            view.getParent().requestLayout();
        } else if (keepHidden) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            activity.controlPanel.setLayoutParams(lp);
            view.setVisibility(View.GONE);
            activity.isKeyboardClosed = true;
            activity.keyboardLocked = false;
        }
    }

}
