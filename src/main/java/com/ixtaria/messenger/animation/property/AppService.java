/*
 * A Service whose base context is first passed through LocaleContextHelper.wrapContext. It returns
 * null from onBind, so clients cannot bind to it and it can only be started.
 */
package com.ixtaria.messenger.animation.property;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixtaria.messenger.util.LocaleContextHelper;

public class AppService extends Service {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextHelper.wrapContext(newBase));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
