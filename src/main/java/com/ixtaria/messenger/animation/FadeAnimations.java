/*
 * Alpha fades that also set visibility through a listener. fadeOut goes from 1 to 0 and ends
 * INVISIBLE, so the view keeps its layout space. fadeOutAndHide ends GONE, so the space is
 * released. fadeIn goes from 0 to 1 and attaches VisibleOnEndListener. Each call builds a new
 * group and starts it immediately.
 */
package com.ixtaria.messenger.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ixtaria.messenger.animation.property.AnimProps;
import com.ixtaria.messenger.animation.property.AnimatorGroup;

public class FadeAnimations
{

    public static void fadeOut(View view, long l)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.alphaProp, new float[] {
            1.0F, 0.0F
        }));
        animatorgroup.setDuration(l);
        animatorgroup.addListener(new InvisibleOnEndListener(view));
        animatorgroup.start();
    }

    public static void fadeIn(View view, long l)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        // The fade starts from alpha 0, so a view currently at full opacity drops to transparent
        // before fading in.
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.alphaProp, new float[] {
            0.0F, 1.0F
        }));
        animatorgroup.setDuration(l);
        animatorgroup.addListener(new VisibleOnEndListener(view));
        animatorgroup.start();
    }

    public static void fadeOutAndHide(View view, long l)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.alphaProp, new float[] {
            1.0F, 0.0F
        }));
        animatorgroup.setDuration(l);
        animatorgroup.addListener(new GoneOnEndListener(view));
        animatorgroup.start();
    }
}
