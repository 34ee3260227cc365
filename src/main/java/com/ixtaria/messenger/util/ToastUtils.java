/*
 * Keeps one shared Toast so that a new message cancels the one still showing instead of queueing
 * behind it; the two methods differ only in display length.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast currentToast;

    public static void showShortToast(Context context, String text) {
        if (currentToast != null)
            currentToast.cancel();
        else currentToast = new Toast(context);
        // Each new toast replaces the static reference so the next call can cancel it.
        currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    public static void showLongToast(Context context, String text) {
        if (currentToast != null)
            currentToast.cancel();
        else currentToast = new Toast(context);
        currentToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        currentToast.show();
    }
}
