package com.ixtaria.messenger.activity;

import android.os.Handler;
import android.util.Log;
import android.widget.PopupWindow;

import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.LocaleContextHelper;

class SettingsPopupDismissListener implements PopupWindow.OnDismissListener {
    final SettingsActivity activity;

    SettingsPopupDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (StartupState.ready) {
            LocaleContextHelper.setLocale(activity, AppPrefs.getSelectedLanguage(activity));
            Log.e("TAGGGGGGGGGGGG", "onDismiss: " + AppPrefs.getSelectedLanguage(activity).getCode());
            // new Handler() binds to the calling thread's Looper, so recreate() runs on that same
            // thread 400 ms after this dismiss callback returns.
            new Handler().postDelayed(new SettingsRecreateRunnable(this), 400);
        }
    }
}
