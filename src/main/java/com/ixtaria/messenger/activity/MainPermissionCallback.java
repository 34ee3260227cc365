package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.util.DefaultSmsHelper;

/**
 * Runs once permissions are checked: builds the views, then either loads settings or asks to
 * become the default SMS app.
 */
class MainPermissionCallback implements VoidCallback {

    final MainActivity activity;

    MainPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // The views are built before the default-app check, so both branches have a UI.
        activity.initViews();
        if (DefaultSmsHelper.isDefaultSmsApp(activity)) {
            activity.fetchSettings();
        } else {
            DefaultSmsHelper.requestDefaultSmsApp(activity);
        }
    }
}
