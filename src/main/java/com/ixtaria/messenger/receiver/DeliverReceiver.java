/*
 * Handles the delivery report for an outgoing SMS. It reads the message id from the "smsId" extra
 * and turns the broadcast result code into a status event on the default EventBus.
 */
package com.ixtaria.messenger.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixtaria.messenger.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

public class DeliverReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String smsId = intent.getStringExtra("smsId");
        Log.e("DeliverReceiver", "onDeliverReceive: " + smsId);
        // getResultCode() carries the outcome of the delivery broadcast. A code other than
        // RESULT_OK or RESULT_CANCELED matches no case, so only the id is logged and no event is
        // posted.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Log.e("DeliverReceiver", "onDeliverReceive: deliver ok");
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Delivered", smsId));
                break;

            // Both cases post the same event key with the id, so subscribers tell the outcomes
            // apart only by the status text.
            case Activity.RESULT_CANCELED:
                Log.e("DeliverReceiver", "onDeliverReceive: deliver fail");
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Deliver canceled", smsId));
                break;
        }
    }
}
