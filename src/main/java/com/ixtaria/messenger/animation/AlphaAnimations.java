/*
 * Shrinks a view to zero size or grows it to full size by animating scaleX and scaleY together;
 * opacity and visibility are not changed. A view scaled to 0 stays VISIBLE and still takes its
 * layout space. Each method builds a new AnimatorGroup, sets one duration in milliseconds for it
 * and starts it at once. The WithListener variants also attach the caller's listener before
 * starting.
 */
package com.ixtaria.messenger.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ixtaria.messenger.animation.property.AnimProps;
import com.ixtaria.messenger.animation.property.AnimatorGroup;

public class AlphaAnimations
{

    public static void fadeOutTogether(View view, long l)
    {
        // Both axes go into one group that gets a single duration, so they share the same timing.
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleXProp, new float[] {
            1.0F, 0.0F
        }));
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleYProp, new float[] {
            1.0F, 0.0F
        }));
        animatorgroup.setDuration(l);
        animatorgroup.start();
    }

    public static void fadeOutTogetherWithListener(View view, long l, android.animation.Animator.AnimatorListener animatorlistener)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleXProp, new float[] {
            1.0F, 0.0F
        }));
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleYProp, new float[] {
            1.0F, 0.0F
        }));
        // The listener is attached before setDuration and start, so it is in place when the group
        // starts.
        animatorgroup.addListener(animatorlistener);
        animatorgroup.setDuration(l);
        animatorgroup.start();
    }

    public static void fadeInTogether(View view, long l)
    {
        // The animation starts from scale 0, so a view already shown at full size snaps to nothing
        // before it grows back.
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleXProp, new float[] {
            0.0F, 1.0F
        }));
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleYProp, new float[] {
            0.0F, 1.0F
        }));
        animatorgroup.setDuration(l);
        animatorgroup.start();
    }

    public static void fadeInTogetherWithListener(View view, long l, android.animation.Animator.AnimatorListener animatorlistener)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleXProp, new float[] {
            0.0F, 1.0F
        }));
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.scaleYProp, new float[] {
            0.0F, 1.0F
        }));
        // Attaching before start lets the caller react at the start or end of the grow, for
        // example to change visibility once it finishes.
        animatorgroup.addListener(animatorlistener);
        animatorgroup.setDuration(l);
        animatorgroup.start();
    }
}
