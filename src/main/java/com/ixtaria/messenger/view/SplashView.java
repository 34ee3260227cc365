/*
 * A splash overlay inflated from view_splash by create, which keeps the newest instance in a
 * static field for getInstance and stores the target parent as the view's tag. The setTag override
 * captures any ViewGroup tag as parentGroup, and attach and detach add and remove the view in that
 * parent.
 */
package com.ixtaria.messenger.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talk.ms.tk.R;

public class SplashView extends RelativeLayout {

    private Context context;
    private static SplashView instance;

    private ViewGroup parentGroup;
    private boolean shown = false;


    public static SplashView create(Context context, ViewGroup parentGroup) {
        LayoutInflater inf = LayoutInflater.from(context);

        instance = (SplashView) inf.inflate(R.layout.view_splash, null);

        instance.setTag(parentGroup);

        return instance;
    }

    public static SplashView getInstance() {
        return instance;
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }


    public void attach() {
        // Attaching does nothing when the view already has a parent or no parent group is set, so
        // repeated calls don't add it twice.
        if (getParent() == null && parentGroup != null) {
            shown = true;
            parentGroup.addView(this);
        }
    }

    public void detach() {
        if (parentGroup != null) {
            shown = false;
            parentGroup.removeView(this);
        }
    }

    public void setShow(boolean show) {
        this.shown = show;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        if (tag instanceof ViewGroup) {
            parentGroup = (ViewGroup) tag;
        }
    }
}
