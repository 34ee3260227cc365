/*
 * Abstract AppCompatActivity base that attaches a context wrapped by LocaleContextHelper.
 * Subclasses must supply initViews, initData and onClick, and must call the two init methods
 * themselves.
 */
package com.ixtaria.messenger.animation.property;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixtaria.messenger.util.LocaleContextHelper;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract void initViews();
    protected abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextHelper.wrapContext(newBase));
    }
}
