/*
 * Every public method here ends in the same call to KeyboardUtils.hideKeyboard, so the methods
 * differ only in name, and the one a screen picks only marks the moment it is called.
 */
package com.ixtaria.messenger.util;

import android.app.Activity;
import android.content.Context;

/**
 * Screens call these before a panel opens, a message goes out or another screen or app takes
 * over: each puts the soft keyboard away.
 */
public class ActivityUtils {
    /**
     * The keyboard is hidden only for an Activity context; an application or service context
     * passes through with no effect.
     */
    public static void hideKeyboard(Context context) {
        KeyboardUtils.hideKeyboard(context);
    }

    public static void dismissPopups(Activity activity) {
        hideKeyboard(activity);
    }

    public static void markLeavingApp(Context context) {
        hideKeyboard(context);
    }

    public static void notifyOutgoingMessage(Context context) {
        hideKeyboard(context);
    }

    public static void onButtonClick(Context context) {
        hideKeyboard(context);
    }

    public static void onConversationSelected(Context context) {
        hideKeyboard(context);
    }

    public static void onMessageSent(Context context) {
        hideKeyboard(context);
    }

    public static void onPanelOpen(Context context) {
        hideKeyboard(context);
    }

    public static void pauseMedia(Context context) {
        hideKeyboard(context);
    }

    public static void prepareActivity(Context context) {
        hideKeyboard(context);
    }

    public static void refreshConversations(Context context) {
        hideKeyboard(context);
    }
}
