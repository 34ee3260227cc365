/*
 * Abstract support Fragment base. It caches its host activity as a Context in onCreate. Once the
 * view exists it runs initViews with the root view, then initData, so subclasses bind views before
 * loading data.
 */
package com.ixtaria.messenger.animation.property;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract void initViews(View rootView);
    protected abstract void initData();

    /**
     * Null until onCreate runs, so it must not be read during construction or attachment.
     */
    public Context activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
    }
}
