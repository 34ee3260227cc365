/*
 * Animator listener that sets its view to INVISIBLE when the animation ends, hiding it while
 * keeping its layout space. FadeAnimations.fadeOut attaches it after fading alpha to zero. The
 * other callbacks do nothing.
 */
package com.ixtaria.messenger.animation;

import android.animation.Animator;
import android.view.View;

final class InvisibleOnEndListener
    implements android.animation.Animator.AnimatorListener
{

    final View view;

    InvisibleOnEndListener(View view1)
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
        view.setVisibility(View.INVISIBLE);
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
