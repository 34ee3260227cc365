/*
 * Animator listener that sets its view to GONE in onAnimationEnd, so a finished fade stops taking
 * layout space. FadeAnimations.fadeOutAndHide attaches it. The other three callbacks are empty.
 */
package com.ixtaria.messenger.animation;

import android.animation.Animator;
import android.view.View;

final class GoneOnEndListener
    implements android.animation.Animator.AnimatorListener
{

    final View view;

    GoneOnEndListener(View view1)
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
