/*
 * Animator listener used by TransitionAnimations.crossfadeViews. It disables all three views while
 * the animation runs and re-enables them when it ends. When hideAtEnd is false, the first two
 * views are made VISIBLE at the start so the show animation can be seen. When hideAtEnd is true,
 * they are set GONE after the hide finishes. The third view only has its enabled state changed.
 */
package com.ixtaria.messenger.animation;

import android.animation.Animator;
import android.view.View;

final class CrossfadeListener
    implements android.animation.Animator.AnimatorListener
{

    final View firstView;
    final View secondView;
    final View thirdView;
    final boolean hideAtEnd;

    CrossfadeListener(View view, View view1, View view2, boolean flag)
    {
        firstView = view;
        secondView = view1;
        thirdView = view2;
        hideAtEnd = flag;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        if (hideAtEnd)
        {
            secondView.setVisibility(View.GONE);
            firstView.setVisibility(View.GONE);
        }
        thirdView.setEnabled(true);
        firstView.setEnabled(true);
        secondView.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        firstView.setEnabled(false);
        secondView.setEnabled(false);
        thirdView.setEnabled(false);
        if (!hideAtEnd)
        {
            secondView.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.VISIBLE);
        }
    }
}
