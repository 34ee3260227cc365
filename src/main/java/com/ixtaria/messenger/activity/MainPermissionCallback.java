package com.ixtaria.messenger.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.PermissionUtils;
import com.talk.ms.tk.R;

/**
 * Runs once the device is registered: builds the views, then loads settings, shows the permission
 * tutorial, or asks to become the default SMS app.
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
        } else if (!PermissionUtils.hasPermissions(activity)
                && RemoteConfig.getInstance().isStartAppViewPermissionEnabled()) {
            // Missing permissions are asked on the tutorial view, laid over the splash; its start
            // button clears both and posts on_start_app.
            ViewGroup parent = (ViewGroup) activity.findViewById(R.id.rlt_layout__splash);
            View view = LayoutInflater.from(activity).inflate(R.layout.view_permission_startapp, parent, false);
            view.setTag(parent);
            parent.addView(view);
        } else {
            DefaultSmsHelper.requestDefaultSmsApp(activity);
        }
    }
}
