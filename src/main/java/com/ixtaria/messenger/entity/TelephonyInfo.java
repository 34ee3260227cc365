/*
 * Lazily built singleton over the application's TelephonyManager that answers dual-SIM and
 * per-slot readiness, with guards for a missing manager and for older API levels.
 */
package com.ixtaria.messenger.entity;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * SIM slots of the device: whether it has two, and whether the SIM in each is ready.
 */
public class TelephonyInfo {
    /**
     * Created on the first getInstance call. The method is synchronized, so two threads racing
     * there cannot build two instances.
     */
    private static TelephonyInfo instance;
    private final TelephonyManager telephonyManager;

    private TelephonyInfo(Context context) {
        // The application context is used so that the singleton never holds an activity. The
        // system may return null here, which every query checks.
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized TelephonyInfo getInstance(Context context) {
        if (instance == null) {
            instance = new TelephonyInfo(context);
        }
        return instance;
    }

    public boolean isDualSIM() {
        // getPhoneCount needs API 23, so below that the device always counts as single-SIM.
        if (telephonyManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return telephonyManager.getPhoneCount() > 1;
    }

    public boolean isSIM1Ready() {
        return getSimState(0) == TelephonyManager.SIM_STATE_READY;
    }

    public boolean isSIM2Ready() {
        return isDualSIM() && getSimState(1) == TelephonyManager.SIM_STATE_READY;
    }

    private int getSimState(int slot) {
        if (telephonyManager == null) {
            return TelephonyManager.SIM_STATE_UNKNOWN;
        }
        // getSimState(int) needs API 26. Before that only the default SIM can be read, so slot 1
        // yields SIM_STATE_UNKNOWN and isSIM2Ready is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return telephonyManager.getSimState(slot);
        }
        return slot == 0 ? telephonyManager.getSimState() : TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
