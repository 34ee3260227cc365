// Part of the Facebook Audience Network stand-in: posts "loaded" to an ad's listener on the main thread.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoadReporter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdLoadReporter() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
