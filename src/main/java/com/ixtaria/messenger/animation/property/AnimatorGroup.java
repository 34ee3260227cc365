/*
 * Collects ObjectAnimators in a list and plays them all at once through one AnimatorSet. Add
 * animators before calling start, because start hands the current list to the set with
 * playTogether. Duration, interpolator and listeners go to the set. Repeat mode and repeat count
 * are set on each collected animator directly.
 */
package com.ixtaria.messenger.animation.property;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import java.util.ArrayList;

public class AnimatorGroup {


    protected AnimatorSet mSet = new AnimatorSet();
    protected ArrayList<Animator> animators = new ArrayList<>();

    public AnimatorGroup() {
        mSet = new AnimatorSet();
        animators = new ArrayList<>();
    }

    public void start(){
        mSet.playTogether(animators);
        mSet.start();
    }

    /**
     * Repeat settings are applied to each child rather than to the set, and only to animators
     * already added, so call this after the addAnimator calls.
     */
    public void setRepeatMode2(int mode){
        for (int i = 0; i < animators.size(); i++) {
            ((ObjectAnimator)animators.get(i)).setRepeatMode(mode);
        }
    }

    public void setDuration(long duration){
        mSet.setDuration(duration);
    }

    public void addListener(Animator.AnimatorListener l){
        mSet.addListener(l);
    }

    public void addAnimator(ObjectAnimator animator){
        animators.add(animator);
    }

    public void setInterpolator(TimeInterpolator interpolator){
        mSet.setInterpolator(interpolator);
    }

    public void end(){
        mSet.end();
    }

    public void setRepeatCount2(int count){
        for (int i = 0; i < animators.size(); i++) {
            ((ObjectAnimator)animators.get(i)).setRepeatCount(count);
        }
    }

    public boolean isRunning(){
        return mSet.isRunning();
    }
}
