/*
 * Every check goes through getConnectionType, which reads the active network from
 * ConnectivityManager; the other int methods return its value unchanged and the boolean ones
 * compare it with TYPE_NONE, so all of them agree at the same moment.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection checks. The int forms answer 0 offline, 1 on Wi-Fi and 2 on any other network; the
 * boolean forms answer whether any network is connected.
 */
public class NetworkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Any connected type other than Wi-Fi, such as mobile data, Ethernet or a VPN, maps to
        // TYPE_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    public static int getConnectivityStatus(Context context) {
        return getConnectionType(context);
    }

    public static int getNetworkState(Context context) {
        return getConnectionType(context);
    }

    public static int getNetworkStatus(Context context) {
        return getConnectionType(context);
    }

    public static int getNetworkType(Context context) {
        return getConnectionType(context);
    }

    public static boolean isConnected(Context context) {
        return getConnectionType(context) != TYPE_NONE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isOnline(Context context) {
        return isConnected(context);
    }

    /**
     * Gives the same answer as isConnected: true whenever any network is connected.
     */
    public static boolean isTrackingAllowed(Context context) {
        return isConnected(context);
    }
}
