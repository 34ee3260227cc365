package com.ixtaria.messenger.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/**
 * Device facts sent with the startapp call.
 */
public class DeviceUtils {
    /**
     * The app's version code, as android:versionCode in the manifest.
     */
    public static final String VERSION_CODE = "1";

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSdkVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getNetworkOperatorName2(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static String getSimCountryIso(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager == null ? null : manager.getSimCountryIso();
        return iso == null ? "" : iso;
    }

    public static String getKernelInfo() {
        return System.getProperty("os.version", "");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getAppVersion() {
        return VERSION_CODE;
    }

    public static String getCpuInfo() {
        return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The request token: the time, a dot, and the SHA-256 (hex) of the android id joined to that
     * time, so the server can recompute it.
     */
    public static String encodeSalted(String androidId, String unixSeconds) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((androidId + unixSeconds).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return unixSeconds + "." + hex;
        } catch (Exception e) {
            return unixSeconds;
        }
    }

    /**
     * When the activity is recreated from a saved state (the process was killed), the app starts
     * again from its launcher screen and this activity finishes.
     */
    public static void restartActivity(Activity activity, Bundle savedState) {
        if (savedState == null) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
