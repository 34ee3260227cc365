/*
 * On any broadcast it receives, starts SmsReceiverService with a plain startService call, but only
 * on releases below Android O.
 */
package com.ixtaria.messenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixtaria.messenger.service.SmsReceiverService;

public class RestartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // From Android O onward, background startService calls are restricted, so on those
        // releases the broadcast is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent receiver = new Intent(context, SmsReceiverService.class);
            context.startService(receiver);
        }
    }
}
