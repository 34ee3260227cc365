/*
 * Application class that passes the base context through LocaleContextHelper.wrap before attaching
 * it, then calls MultiDex.install in onCreate after the superclass setup.
 */
package com.ixtaria.messenger.activity;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.ixtaria.messenger.util.LocaleContextHelper;

public class IxtariaApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextHelper.wrap(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
    }
}
