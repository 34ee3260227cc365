/*
 * Sends each call as one Firebase Analytics event named EVENT_NAME. Category and action are always
 * put; screen and label are put only when they are not null. One shared instance is created lazily
 * from the application context. Every public method funnels into report; the function and purchase
 * variants pass no screen.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen events (screen, category, action and an optional label), reported to Firebase Analytics
 * as one event kind with those four parameters. The methods differ only in name.
 */
public class GoogleAnalyticsReporter {
    public static final String EVENT_NAME = "screen_event";
    private static GoogleAnalyticsReporter instance;
    private final FirebaseAnalytics analytics;

    private GoogleAnalyticsReporter(Context context) {
        analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances; the
     * contexts of later calls are ignored.
     */
    public static synchronized GoogleAnalyticsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalyticsReporter(context);
        }
        return instance;
    }

    /**
     * A null screen or label leaves that key out of the Bundle. For example, sendFunctionEvent
     * with a null label sends only category and action.
     */
    private void report(String screen, String category, String action, String label) {
        Bundle params = new Bundle();
        if (screen != null) {
            params.putString("screen", screen);
        }
        // Category and action are put even when null, since Bundle accepts a null string value.
        params.putString("category", category);
        params.putString("action", action);
        if (label != null) {
            params.putString("label", label);
        }
        analytics.logEvent(EVENT_NAME, params);
    }

    public void logEvent(Context context, String screen, String category, String action) {
        report(screen, category, action, null);
    }

    public void sendEvent(Context context, String screen, String category, String action) {
        report(screen, category, action, null);
    }

    public void sendScreenEvent(Context context, String screen, String category, String action) {
        report(screen, category, action, null);
    }

    public void logEventWithLabel(Context context, String screen, String category, String action, String label) {
        report(screen, category, action, label);
    }

    public void sendEventWithLabel(Context context, String screen, String category, String action, String label) {
        report(screen, category, action, label);
    }

    public void sendScreenLabeledEvent(Context context, String screen, String category, String action, String label) {
        report(screen, category, action, label);
    }

    public void trackEvent(Context context, String screen, String category, String action, String label) {
        report(screen, category, action, label);
    }

    /**
     * Function and purchase events have no screen, so report leaves out that parameter.
     */
    public void sendFunctionEvent(Context context, String category, String action, String label) {
        report(null, category, action, label);
    }

    public void logPurchaseEvent(Context context, String category, String action, String label) {
        report(null, category, action, label);
    }
}
