/*
 * Records statistics each time the app opens and runs them off the UI thread as an AsyncTask. It
 * works out the hours since the previous open from a seconds timestamp kept in AdTimerPrefs, and
 * adds them to a running total and a maximum. It also keeps an open counter and reports the
 * average wait, the days since first use and two preference states as Firebase user properties.
 * The "last_time" and "total_open_app" strings it writes are the values the next run reads back.
 */
package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;

/**
 * Holds the MainActivity only as a Context for prefs and the tracker. Each instance can be
 * executed once, as with any AsyncTask.
 */
class AppOpenStatsTask extends AsyncTask<Void, Void, Void> {
    final MainActivity activity;

    AppOpenStatsTask(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Does all the work for doInBackground, so every prefs read and write and every tracker call
     * here happen on the AsyncTask worker thread.
     */
    protected Void trackAppOpen(Void... params) {
        int lastOpenTime;
        try {
            // "last_time" holds epoch seconds written by a previous run further down.
            lastOpenTime = Integer.parseInt(AdTimerPrefs.getStringValue(activity, "last_time"));
        } catch (Exception e) {
            // Any parse failure, such as a missing or empty value, falls back to now, so the first
            // open counts as a 0-hour wait.
            lastOpenTime = (int) (System.currentTimeMillis() / 1000);
        }
        // Hours elapsed since the previous open
        int waitTime = (int) (((System.currentTimeMillis() / 1000) - lastOpenTime) / 3600);
        // Integer division drops partial hours. For example, 5400 s since the last open gives 1
        // hour added to the total.
        AdTimerPrefs.setTotalWaitTime(activity, AdTimerPrefs.getTotalWaitTime(activity) + waitTime);
        String total_open_app = AdTimerPrefs.getStringValue(activity, "total_open_app");
        int waitTimesAvg;
        // The counter is read before this open is added to it further down, so the average divides
        // by the previous count. For example, a 10-hour total over 4 earlier opens gives 2. An
        // empty or non-positive count uses this wait alone.
        if (total_open_app.equals("") || Integer.parseInt(total_open_app) <= 0) {
            waitTimesAvg = waitTime;
        } else {
            waitTimesAvg = (int) (AdTimerPrefs.getTotalWaitTime(activity) / Integer.parseInt(total_open_app));
        }
        FirebaseTracker.getInstance(activity).setUserProperty("time_wait_open_app_avg", "" + waitTimesAvg);
        // Stored and reported only when strictly larger than the saved maximum.
        if (waitTime > AdTimerPrefs.getMaxWaitTime(activity)) {
            AdTimerPrefs.setMaxWaitTime(activity, waitTime);
            FirebaseTracker.getInstance(activity).setUserProperty("time_wait_open_app_max", "" + waitTime);
        }
        long currentTime = System.currentTimeMillis() / 1000;
        FirebaseTracker.getInstance(activity).setUserProperty("last_time", "" + currentTime);
        AdTimerPrefs.setStringValue(activity, "last_time", "" + currentTime);
        // First-use time is compared with currentTimeMillis, so it is taken as milliseconds. The
        // result is whole days, so 3 days and 5 hours gives 3.
        int time_use_app = (int) (((System.currentTimeMillis()) - AdTimerPrefs.getFirstTimeUseApp(activity)) / 1000 / (24 * 3600));
        FirebaseTracker.getInstance(activity).setUserProperty("time_use_app", "" + time_use_app);
        AdTimerPrefs.setStringValue(activity, "time_use_app", "" + time_use_app);
        String total_open_app_json = AdTimerPrefs.getStringValue(activity, "total_open_app");
        // An empty counter starts at "1"; otherwise the stored number is parsed and incremented.
        if (total_open_app_json.equals("")) {
            AdTimerPrefs.setStringValue(activity, "total_open_app", "1");
        } else {
            AdTimerPrefs.setStringValue(activity, "total_open_app", "" + (Integer.parseInt(total_open_app_json) + 1));
        }
        // Reads the counter back, so the reported value includes this open.
        FirebaseTracker.getInstance(activity).setUserProperty("total_open_app", AdTimerPrefs.getStringValue(activity, "total_open_app"));
        FirebaseTracker.getInstance(activity).setUserProperty("stats_tutorial", "" + AppPrefs.isTutorialComplete(activity));
        FirebaseTracker.getInstance(activity).setUserProperty("floating_chat", "" + AppPrefs.isFloatingEnabled(activity));
        return null;
    }

    /**
     * Delegates so the logic sits in a named method.
     */
    @Override
    protected Void doInBackground(Void... params) {
        return trackAppOpen(params);
    }
}
