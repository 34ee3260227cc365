/*
 * Runs one update on the system SMS provider off the main thread, setting read to 1 on this
 * thread's rows that are still 0; any failure is only printed.
 */
package com.ixtaria.messenger.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Marks every unread SMS of a thread as read.
 */
class MarkThreadReadTask extends AsyncTask<Void, Void, Void> {
    private final Context context;
    private final String threadId;

    MarkThreadReadTask(Context context, String threadId) {
        // The application context is kept so the background task holds no reference to the screen
        // that started it.
        this.context = context.getApplicationContext();
        this.threadId = threadId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ContentValues values = new ContentValues();
            values.put("read", 1);
            context.getContentResolver().update(Uri.parse("content://sms"), values,
                    "read = 0 and thread_id = ?", new String[]{threadId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
