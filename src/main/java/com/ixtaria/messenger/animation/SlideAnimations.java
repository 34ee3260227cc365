/*
 * Translation animations measured in pixels. Each method builds a new AnimatorGroup with the given
 * duration and starts it immediately. slideIn and slideOutAndHide move the view vertically through
 * translationY: slideIn goes from offset i back to 0, and slideOutAndHide goes from 0 to i and
 * then sets the view GONE. The two slideOut methods move it horizontally from 0 to i and leave
 * visibility unchanged. None of the methods reads its context parameter.
 */
package com.ixtaria.messenger.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.ixtaria.messenger.animation.property.AnimProps;
import com.ixtaria.messenger.animation.property.AnimatorGroup;

public class SlideAnimations
{

    public static void slideIn(Context context, View view, int i, long l)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        // For example, i = 300 starts the view 300px below its laid-out position, since positive Y
        // points down, and ends it in place.
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.translationYProp, new float[] {
            i, 0.0F
        }));
        animatorgroup.setDuration(l);
        animatorgroup.addListener(new ShowOnEndListener(view));
        animatorgroup.start();
    }

    public static void slideOut(View view, int i, long l)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        // A positive i moves the view right and a negative i moves it left. The view stays at that
        // offset after the animation ends.
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.translationXProp, new float[] {
            0.0F, i
        }));
        animatorgroup.setDuration(l);
        animatorgroup.start();
    }

    public static void slideOutWithListener(View view, int i, long l, android.animation.Animator.AnimatorListener animatorlistener)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.translationXProp, new float[] {
            0.0F, i
        }));
        animatorgroup.setDuration(l);
        animatorgroup.addListener(animatorlistener);
        animatorgroup.start();
    }

    public static void slideOutAndHide(Context context, View view, int i, long l)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        // The view ends i pixels down (or up, if i is negative), and GoneAfterSlideListener then
        // removes it from layout.
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.translationYProp, new float[] {
            0.0F, i
        }));
        animatorgroup.setDuration(l);
        animatorgroup.addListener(new GoneAfterSlideListener(view));
        animatorgroup.start();
    }
}
