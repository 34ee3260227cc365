package com.ixtaria.messenger.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {
    /**
     * Removes the notification of a conversation; its id is the thread id.
     */
    public static void cancelNotification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
