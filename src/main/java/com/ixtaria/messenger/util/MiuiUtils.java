package com.ixtaria.messenger.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * MIUI keeps its own switch for windows over other apps; these checks find the system and read
 * that switch.
 */
public class MiuiUtils {
    /**
     * True when build.prop names a MIUI version.
     */
    public static boolean isMiui() {
        try {
            BuildProp prop = BuildProp.load();
            return prop.getProperty("ro.miui.ui.version.code", null) != null
                    || prop.getProperty("ro.miui.ui.version.name", null) != null
                    || prop.getProperty("ro.miui.internal.storage", null) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks AppOpsManager for the system-alert-window operation (24) of this app; where it cannot
     * be asked, the permission counts as granted.
     */
    public static boolean isPopupPermissionGranted(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(manager, 24, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
