// Part of the Google Mobile Ads stand-in: runs ad callbacks on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
