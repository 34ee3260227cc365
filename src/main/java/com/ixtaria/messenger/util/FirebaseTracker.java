/*
 * Lazily creates one shared tracker that holds the analytics object. logEvent without parameters
 * sends an empty Bundle, and logEventWithParams only forwards to logEvent.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports events and user properties to Firebase Analytics.
 */
public class FirebaseTracker {
    private static FirebaseTracker instance;
    private final FirebaseAnalytics analytics;

    /**
     * Uses the application context, so the singleton does not keep the first caller's activity.
     */
    private FirebaseTracker(Context context) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    public static synchronized FirebaseTracker getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseTracker(context);
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        analytics.setUserProperty(name, value);
    }

    public void logEvent(String name) {
        analytics.logEvent(name, new Bundle());
    }

    public void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }

    public void logEventWithParams(String name, Bundle params) {
        logEvent(name, params);
    }
}
