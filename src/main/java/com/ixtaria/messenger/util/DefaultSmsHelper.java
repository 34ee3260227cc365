/*
 * Checks whether this app is the device's default SMS app and, if it is not, asks the user through
 * the system dialog to make it the default.
 */
package com.ixtaria.messenger.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;

public class DefaultSmsHelper {

    /**
     * Does nothing when the app is already the default or the platform is older than KitKat. The
     * context must be an Activity, because the request is started for result with code 6, which
     * that activity's onActivityResult receives.
     */
    public static void requestDefaultSmsApp(Context context) {
        if (!isDefaultSmsApp(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                    intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, context.getPackageName());
                    ((Activity) context).startActivityForResult(intent, 6);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (SecurityException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static boolean isDefaultSmsApp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultApplication = Telephony.Sms.getDefaultSmsPackage(context);
            return context.getPackageName().equals(defaultApplication);
        } else {
            // Before KitKat the default is read from this secure setting, the package's launch
            // activity is resolved, and its package is compared with ours; any failure along the
            // way counts as not default.
            final String KEY_DEFAULT_SMS = "sms_default_application";
            try {
                String defaultSmsPackage = Settings.Secure.getString(context.getContentResolver(), KEY_DEFAULT_SMS);
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                Intent smsIntent = packageManager.getLaunchIntentForPackage(defaultSmsPackage);
                ResolveInfo smsResolveInfo = packageManager.resolveActivity(smsIntent, 0);
                return context.getPackageName().equals(smsResolveInfo.activityInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }
}
