/*
 * Receives a broadcast and ignores it, since onReceive has an empty body.
 */
package com.ixtaria.messenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverMMSSetDefaultApp extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
