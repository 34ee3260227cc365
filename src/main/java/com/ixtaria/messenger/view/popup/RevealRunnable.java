/*
 * Runs the circular reveal for ChooseSimPopup's content, centred on the anchor and grown until it
 * covers the farthest corner. If the animation throws IllegalStateException, the stack trace is
 * printed and the popup is dismissed.
 */
package com.ixtaria.messenger.view.popup;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

class RevealRunnable implements Runnable {

    final View target;
    final View anchor;
    final ChooseSimPopup popup;

    RevealRunnable(ChooseSimPopup popup, final View target, final View anchor) {
        this.popup = popup;
        this.anchor = anchor;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            int[] targetLocation = new int[2];
            int[] anchorLocation = new int[2];
            target.getLocationOnScreen(targetLocation);
            anchor.getLocationOnScreen(anchorLocation);
            // reveal starts at the centre of the anchor, relative to the popup content
            int centerX = anchorLocation[0] - targetLocation[0] + anchor.getWidth() / 2;
            int centerY = anchorLocation[1] - targetLocation[1] + anchor.getHeight() / 2;
            // measure(0, 0) is UNSPECIFIED in both directions, so the measured size is the
            // content's natural size.
            target.measure(0, 0);
            // Distance to the farthest corner: for 200 by 100 content centred at (40, 30), this is
            // hypot(160, 70), about 174.6.
            float finalRadius = (float) Math.hypot(
                    Math.max(centerX, target.getMeasuredWidth() - centerX),
                    Math.max(centerY, target.getMeasuredHeight() - centerY));
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(target, centerX, centerY, 0, finalRadius);
            animator.setDuration(400);
            animator.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Dismissing also fades out the blurred backdrop.
            popup.dismiss();
        }
    }

}
