package com.ixtaria.messenger.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talk.ms.tk.R;

/**
 * Hand-offs after the rating prompt: a good rating opens the store listing, a poor one a feedback
 * mail. The caller finishes its screen afterwards.
 */
public class AppRestarter {
    /**
     * Opens the store listing of this app, or its web page when no store app is there.
     */
    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(newTask(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))));
        } catch (ActivityNotFoundException e) {
            context.startActivity(newTask(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))));
        }
    }

    public static void restartAfterRating(Context context) {
        rateApp(context);
    }

    /**
     * Opens a mail app with a feedback subject; nothing happens when there is none.
     */
    public static void restartAfterFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback");
        try {
            context.startActivity(newTask(intent));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private static Intent newTask(Intent intent) {
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
