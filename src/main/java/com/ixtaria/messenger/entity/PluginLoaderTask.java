package com.ixtaria.messenger.entity;

import android.content.Context;

/**
 * Started with the home screen to load plug-ins; the app ships none, so there is nothing to load.
 */
public class PluginLoaderTask {
    public static void start(Context context) {
    }
}
