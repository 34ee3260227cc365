/*
 * Runs as an AsyncTask to record how long the app has been in use. On the first run it stores a
 * first-use time and reports it as a Firebase user property. Each run works out which day
 * milestone the elapsed time falls in and logs it once as an event. It also logs
 * "tutorial_complete" once after the tutorial is done. Per-key flags in AdTimerPrefs keep each
 * event from repeating.
 */
package com.ixtaria.messenger.activity;

import android.os.AsyncTask;

import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.NetworkUtils;

class UsageDurationTask extends AsyncTask<Void, Void, Void> {
   final MainActivity activity;

   UsageDurationTask(MainActivity activity) {
      this.activity = activity;
   }

    protected Void trackUsage(Void... params) {
        // -1 means no first-use time is stored yet. It is set to now, and the property is sent in
        // seconds.
        if (AdTimerPrefs.getFirstTimeUseApp(activity) == -1) {
            AdTimerPrefs.setFirstTimeUseNow(activity);
            FirebaseTracker.getInstance(activity).setUserProperty("created_time", "" + (AdTimerPrefs.getFirstTimeUseApp(activity) / 1000));
        }
        // Milliseconds since first use, bucketed into 90/30/14/7/5/3/1 day milestones
        long time = System.currentTimeMillis() - AdTimerPrefs.getFirstTimeUseApp(activity);
        String key;
        // The thresholds are days × 86,400,000 ms. For example, 10 days is 864,000,000 ms, which
        // passes the 7-day check but not the 14-day one, so the key is use_7days.
        if (time >= 7776000000L) {
            key = "use_90days";
        } else if (time >= 2592000000L) {
            key = "use_30days";
        } else if (time >= 1209600000L) {
            key = "use_14days";
        } else if (time >= 604800000L) {
            key = "use_7days";
        } else if (time >= 432000000L) {
            key = "use_5days";
        } else if (time >= 259200000L) {
            key = "use_3days";
        } else if (time >= 86400000L) {
            key = "use_1day";
        } else {
            key = "use_0day";
        }
        // Only the current milestone is checked, so a milestone that passes between two runs is
        // never logged. The flag is set only when connected, so an offline run retries on the next
        // one.
        if (!AdTimerPrefs.getFlag(activity, key)) {
            if (NetworkUtils.isConnected(activity)) {
                FirebaseTracker.getInstance(activity).logEvent(key);
                AdTimerPrefs.setFlag(activity, key);
            }
        }
        // Logged once, the first time this runs after the tutorial is marked complete.
        if (AppPrefs.isTutorialComplete(activity)) {
            if (!AdTimerPrefs.getFlag(activity, "tutorial_complete")) {
                FirebaseTracker.getInstance(activity).logEvent("tutorial_complete");
                AdTimerPrefs.setFlag(activity, "tutorial_complete");
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return trackUsage(params);
    }
}
