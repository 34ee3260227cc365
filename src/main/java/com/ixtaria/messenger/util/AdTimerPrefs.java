/*
 * Wraps one private SharedPreferences file, reading with fixed defaults and writing through
 * apply(). Times are stored as longs, except the maximum wait, which is an int. Flags and strings
 * use keys the caller supplies, so they share the file with the fixed keys. Several public methods
 * forward to another method or write the same key, so changing a key changes every method that
 * uses it.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Usage counters, one-time flags and ad timestamps, kept in their own preferences file. Getters
 * and setters named differently by different screens share one key: one timestamp per ad network,
 * and separate pairs for the new-message screen and the contact picker.
 */
public class AdTimerPrefs {
    private static final String PREFS = "AdTimer";
    private static final String FIRST_TIME_USE_APP = "first_time_use_app";
    private static final String TOTAL_WAIT_TIME = "total_wait_time";
    private static final String MAX_WAIT_TIME = "max_wait_time";
    private static final String LAST_ADMOB_SHOW = "last_admob_show_time";
    private static final String LAST_FACEBOOK_SHOW = "last_facebook_show_time";
    private static final String NEW_SMS_ADMOB_SHOW = "new_sms_admob_show_time";
    private static final String NEW_SMS_FACEBOOK_SHOW = "new_sms_facebook_show_time";
    private static final String SELECT_CONTACT_ADMOB_SHOW = "select_contact_admob_show_time";
    private static final String SELECT_CONTACT_FACEBOOK_SHOW = "select_contact_facebook_show_time";

    /**
     * The file is looked up on each call, not cached; MODE_PRIVATE keeps it readable only by this
     * app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long getLong(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    private static void setLong(Context context, String key, long value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after this already sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * -1 until setFirstTimeUseNow records the first start.
     */
    public static long getFirstTimeUseApp(Context context) {
        return getLong(context, FIRST_TIME_USE_APP, -1);
    }

    public static void setFirstTimeUseNow(Context context) {
        // Overwrites any earlier value, so a second call moves the recorded first use forward.
        setLong(context, FIRST_TIME_USE_APP, System.currentTimeMillis());
    }

    /**
     * The package's first install time, or the first use when the package manager has none.
     */
    public static long getInstallTime(Context context) {
        try {
            // Flag 0 asks for no extra package data; firstInstallTime is in milliseconds since the
            // epoch, the same unit setFirstTimeUseNow stores.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            // Any exception falls back to the stored first use, which is -1 when it was never set,
            // so callers may get a negative time.
            return getFirstTimeUseApp(context);
        }
    }

    public static boolean getFlag(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setFlag(Context context, String key) {
        // Flags can only be turned on; nothing here sets one back to false.
        prefs(context).edit().putBoolean(key, true).apply();
    }

    /**
     * Logged events are ordinary flags, so a key set through setFlag also counts as logged.
     */
    public static boolean isEventLogged(Context context, String key) {
        return getFlag(context, key);
    }

    public static void setEventLogged(Context context, String key) {
        setFlag(context, key);
    }

    /**
     * "" when the key was never written.
     */
    public static String getStringValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getStringValue(context, key);
    }

    public static void putString(Context context, String key, String value) {
        setStringValue(context, key, value);
    }

    public static long getTotalWaitTime(Context context) {
        return getLong(context, TOTAL_WAIT_TIME, 0);
    }

    public static void setTotalWaitTime(Context context, long hours) {
        setLong(context, TOTAL_WAIT_TIME, hours);
    }

    public static int getMaxWaitTime(Context context) {
        // Written with putInt while the total wait uses putLong; reading a key as the other type
        // throws, so each key keeps its own accessors.
        return prefs(context).getInt(MAX_WAIT_TIME, 0);
    }

    public static void setMaxWaitTime(Context context, int hours) {
        prefs(context).edit().putInt(MAX_WAIT_TIME, hours).apply();
    }

    public static long getLastAdmobShowTime(Context context) {
        return getLong(context, LAST_ADMOB_SHOW, 0);
    }

    public static long getLastAdMobShowTime(Context context) {
        return getLastAdmobShowTime(context);
    }

    /**
     * Both AdMob setters write LAST_ADMOB_SHOW, so a conversation show and a general show share
     * one timer; the two Facebook setters below share LAST_FACEBOOK_SHOW the same way.
     */
    public static void setShowAdsAdsModTime(Context context, long time) {
        setLong(context, LAST_ADMOB_SHOW, time);
    }

    public static void setShowAdsAdModConversationTime(Context context, long time) {
        setLong(context, LAST_ADMOB_SHOW, time);
    }

    public static long getLastFacebookShowTime(Context context) {
        return getLong(context, LAST_FACEBOOK_SHOW, 0);
    }

    public static void setShowAdsTime(Context context, long time) {
        setLong(context, LAST_FACEBOOK_SHOW, time);
    }

    public static void setShowAdsConversationTime(Context context, long time) {
        setLong(context, LAST_FACEBOOK_SHOW, time);
    }

    /**
     * The new-message and contact-picker timers use their own keys, so shows there leave the
     * per-network timers above unchanged; all of them read 0 when never set.
     */
    public static long getShowAdsAdModNewSmsTime(Context context) {
        return getLong(context, NEW_SMS_ADMOB_SHOW, 0);
    }

    public static void setShowAdsAdModNewSmsTime(Context context, long time) {
        setLong(context, NEW_SMS_ADMOB_SHOW, time);
    }

    public static long getShowAdsNewSmsTime(Context context) {
        return getLong(context, NEW_SMS_FACEBOOK_SHOW, 0);
    }

    public static void setShowAdsNewSmsTime(Context context, long time) {
        setLong(context, NEW_SMS_FACEBOOK_SHOW, time);
    }

    public static long getShowAdsAdModSelectContactTime(Context context) {
        return getLong(context, SELECT_CONTACT_ADMOB_SHOW, 0);
    }

    public static void setShowAdsAdModSelectContactTime(Context context, long time) {
        setLong(context, SELECT_CONTACT_ADMOB_SHOW, time);
    }

    public static long getShowAdsSelectContactTime(Context context) {
        return getLong(context, SELECT_CONTACT_FACEBOOK_SHOW, 0);
    }

    public static void setShowAdsSelectContactTime(Context context, long time) {
        setLong(context, SELECT_CONTACT_FACEBOOK_SHOW, time);
    }
}
