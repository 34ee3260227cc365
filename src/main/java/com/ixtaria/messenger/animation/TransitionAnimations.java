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

    public static void slideInFromSide(Context context, View view, boolean fromLeft)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        ObjectAnimator slideAnimator;
        // fromLeft enters from a fixed -1000px on the left; otherwise the view enters from one
        // screen width on the right.
        if (fromLeft)
            slideAnimator = ObjectAnimator.ofFloat(view, AnimProps.translationXProp, -1000F, 0.0F);
        else
            slideAnimator = ObjectAnimator.ofFloat(view, AnimProps.translationXProp,
                ScreenUtil.getScreenWidth(context), 0.0F);
        animatorgroup.addAnimator(slideAnimator);
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(view, AnimProps.alphaProp, 0.0F, 1.0F));
        animatorgroup.setDuration(500L);
        animatorgroup.start();
    }

    public static void crossfadeViews(View fadedView, View scaledView, View disabledView, long duration, boolean hide)
    {
        AnimatorGroup animatorgroup = new AnimatorGroup();
        int from;
        int to;
        // hide=false animates from 0 to 1 (show); hide=true animates from 1 to 0 (hide). The same
        // pair drives the alpha of fadedView and the scale of scaledView.
        if (!hide)
        {
            from = 0;
            to = 1;
        } else
        {
            from = 1;
            to = 0;
        }
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(fadedView, AnimProps.alphaProp, from, to));
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(scaledView, AnimProps.scaleXProp, from, to));
        animatorgroup.addAnimator(ObjectAnimator.ofFloat(scaledView, AnimProps.scaleYProp, from, to));
        animatorgroup.setDuration(duration);
        // Argument order is swapped: scaledView becomes firstView and fadedView becomes secondView
        // in the listener.
        animatorgroup.addListener(new CrossfadeListener(scaledView, fadedView, disabledView, hide));
        animatorgroup.start();
    }
}
