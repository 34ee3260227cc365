/*
 * Animator listener that sets its view to GONE when the animation ends, removing it from layout.
 * SlideAnimations.slideOutAndHide attaches it. Its start, repeat and cancel callbacks do nothing.
 */
package com.ixtaria.messenger.animation;

import android.animation.Animator;
import android.view.View;

final class GoneAfterSlideListener
    implements android.animation.Animator.AnimatorListener
{

    final View view;

    GoneAfterSlideListener(View view1)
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
        view.setVisibility(View.GONE);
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
