package com.ixtaria.messenger.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.ixtaria.messenger.animation.property.AnimProps;
import com.ixtaria.messenger.animation.property.AnimatorGroup;
import com.ixtaria.messenger.util.ScreenUtil;

/**
 * Combined transitions that play translation or scale together with alpha.
 */
public class TransitionAnimations
{

    public static void slideInFromSide(Context context, View view, boolean flag)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        ObjectAnimator objectanimator;
        // A true flag enters from a fixed -1000px on the left; a false flag enters from one screen
        // width on the right.
        if (flag)
            objectanimator = ObjectAnimator.ofFloat(view, AnimProps.translationXProp, new float[] {
                -1000F, 0.0F
            });
        else
            objectanimator = ObjectAnimator.ofFloat(view, AnimProps.translationXProp, new float[] {
                ScreenUtil.getScreenWidth(context), 0.0F
            });
        animatorgroup.addAnimator(objectanimator);
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.alphaProp, new float[] {
            0.0F, 1.0F
        }));
        animatorgroup.setDuration(500L);
        animatorgroup.start();
    }

    public static void crossfadeViews(View view, View view1, View view2, long l, boolean flag)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        int i;
        int k;
        // flag=false animates from 0 to 1 (show); flag=true animates from 1 to 0 (hide). The same
        // pair drives the alpha of view and the scale of view1.
        if (!flag)
        {
            i = 0;
            k = 1;
        } else
        {
            i = 1;
            k = 0;
        }
        String s = AnimProps.alphaProp;
        float af[] = new float[2];
        af[0] = i;
        af[1] = k;
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, s, af));
        s = AnimProps.scaleXProp;
        af = new float[2];
        af[0] = i;
        af[1] = k;
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view1, s, af));
        s = AnimProps.scaleYProp;
        af = new float[2];
        af[0] = i;
        af[1] = k;
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view1, s, af));
        animatorgroup.setDuration(l);
        // Argument order is swapped: view1 becomes firstView and view becomes secondView in the
        // listener.
        animatorgroup.addListener(new CrossfadeListener(view1, view, view2, flag));
        animatorgroup.start();
    }
}
