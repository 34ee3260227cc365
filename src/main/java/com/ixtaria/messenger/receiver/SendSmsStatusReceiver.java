/*
 * Handles the sent-status broadcast for an outgoing SMS identified by the "smsId" extra. The
 * result code selects one of two outcomes: success, or one of four SmsManager error codes that are
 * all treated alike as failure. When this app is the default SMS app, it also rewrites the stored
 * message type through SmsHelper.updateSmsType. In every handled case it then posts an
 * "on_change_status_outgoing_sms" event with a status text and the id.
 */
package com.ixtaria.messenger.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.util.Log;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.SmsHelper;

import org.greenrobot.eventbus.EventBus;

public class SendSmsStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String smsId = intent.getStringExtra("smsId");
        Log.e("SendSMSStatusReceiver", "onSentReceive: " + smsId);
        // Result codes not listed below match no case, so nothing is updated or posted for them.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Log.e("SendSMSStatusReceiver", "onSentReceive: ok");
                // Only the default SMS app may write to the SMS provider, hence the guard. The
                // event after it is posted whether or not the update ran.
                if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                    // Type "2" is written on success, while every failure case below writes "5".
                    SmsHelper.updateSmsType(context, new SMS(smsId, "2"));
                }
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Sent", smsId));
                break;

            // The four error cases are identical apart from the constant they match. Each one
            // marks the row with type "5" and posts "Send failure".
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Log.e("SendSMSStatusReceiver", "onSentReceive: fail");
                if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                    SmsHelper.updateSmsType(context, new SMS(smsId, "5"));
                }
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Send failure", smsId));
                break;

            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Log.e("SendSMSStatusReceiver", "onSentReceive: fail");
                if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                    SmsHelper.updateSmsType(context, new SMS(smsId, "5"));
                }
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Send failure", smsId));
                break;

            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Log.e("SendSMSStatusReceiver", "onSentReceive: fail");
                if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                    SmsHelper.updateSmsType(context, new SMS(smsId, "5"));
                }
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Send failure", smsId));
                break;

            case SmsManager.RESULT_ERROR_NULL_PDU:
                Log.e("SendSMSStatusReceiver", "onSentReceive: fail");
                if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                    SmsHelper.updateSmsType(context, new SMS(smsId, "5"));
                }
                EventBus.getDefault().post(new EventBusEntity("on_change_status_outgoing_sms", "Send failure", smsId));
                break;

        }
    }
}
