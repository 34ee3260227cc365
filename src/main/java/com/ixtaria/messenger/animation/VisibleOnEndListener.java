/*
 * Sets its view to VISIBLE in onAnimationEnd and ignores every other animator callback. Because
 * Animator reports the end after a cancel as well, a cancelled animation still leaves the view
 * visible.
 */
package com.ixtaria.messenger.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Sets the view to VISIBLE (0) at animation end. Cancel changes
 * nothing.
 */
final class VisibleOnEndListener
    implements android.animation.Animator.AnimatorListener
{

    final View view;

    VisibleOnEndListener(View view1)
    {
        view = view1;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
    }
}
