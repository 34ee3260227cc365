package com.ixtaria.messenger.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    /**
     * Drawing over other apps needs the user's grant from API 23 on; below it is granted with the
     * manifest.
     */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean canShowOverlay(Context context) {
        return canDrawOverlays(context);
    }

    public static boolean hasOverlayPermission(Context context) {
        return canDrawOverlays(context);
    }

    /**
     * The permissions the app asks for at start: reading SMS and contacts.
     */
    public static boolean hasPermissions(Context context) {
        return isGranted(context, Manifest.permission.READ_SMS) && isGranted(context, Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasSmsPermissions(Context context) {
        return hasPermissions(context);
    }

    /**
     * The unread badge reads the SMS store, so it needs the start permissions.
     */
    public static boolean isBadgeEnabled(Context context) {
        return hasPermissions(context);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
