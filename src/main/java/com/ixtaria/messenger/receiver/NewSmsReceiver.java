package com.ixtaria.messenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtaria.messenger.task.SmsParseTask;

/**
 * Receives incoming SMS (SMS_DELIVER, sent to the default app) and hands the PDUs to SmsParseTask,
 * which stores the message; IncomingSmsHandler then updates the badge, the screens and the
 * notification.
 */
public class NewSmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || extras.get("pdus") == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        new SmsParseTask(context, pdus, new IncomingSmsHandler(this, context)).execute();
    }
}
