/*
 * Turns the raw PDUs of an incoming SMS into an SMS entity off the main thread. It joins multipart
 * bodies and stores the message in the provider only when the app is the default SMS app. It also
 * looks up the sender's contact name and hands the result to a SmsParseListener on the main
 * thread.
 */
package com.ixtaria.messenger.task;

import android.content.ContentResolver;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsMessage;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.SmsHelper;

import java.lang.ref.WeakReference;

/**
 * AsyncTask which creates a SMS object from array of pdus
 * in a background thread.
 */
public class SmsParseTask extends AsyncTask<Void, Void, SMS> {

    private WeakReference<Context>  contextRef;
    /**
     * Each element must be a byte[] PDU, as the cast in doInBackground expects.
     */
    private Object[]                pdus;
    private SmsParseListener listener;


    public SmsParseTask(Context context, Object[] pdus, SmsParseListener listener) {
        contextRef = new WeakReference<>(context);
        this.pdus = pdus;
        this.listener = listener;
    }

    @Override
    protected SMS doInBackground(Void... params) {
        Context context = contextRef.get();

        try {
            SmsMessage[] msgs = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            // The first part supplies the sender address and is the part stored; an empty pdus
            // array throws here and yields an empty SMS.
            SmsMessage sms = msgs[0];

            String bodyText = "";
            try {
                // Multipart messages arrive as several PDUs whose bodies are joined in array
                // order; for example, parts "Hel", "lo " and "you" give "Hello you". A single PDU
                // or a replace message uses its display body instead.
                if (msgs.length == 1 || sms.isReplace()) {
                    bodyText = sms.getDisplayMessageBody();
                } else {
                    StringBuilder body = new StringBuilder();
                    for (SmsMessage aMsg : msgs) {
                        body.append(aMsg.getMessageBody());
                    }
                    bodyText = body.toString();
                }
            } catch (Exception e) {
                // A failure reading the body leaves bodyText empty, but the message is still built
                // and stored.
                e.printStackTrace();
            }

            ContentResolver resolver = context.getContentResolver();

            // Only the default SMS app stores the received message itself
            if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                SmsHelper.insertReceivedSms(resolver, sms, bodyText);
            }

            String number = sms.getDisplayOriginatingAddress();

            SMS message = new SMS();
            message.setBody(bodyText);
            message.setNumber(number);
            message.setName(SmsHelper.getContactName(context, number));
            // Type "1" is the inbox type in Android's SMS provider and read "0" marks the message
            // unread; animation is left pending for a newly arrived message.
            message.setRead("0");
            message.setImageMms(null);
            message.setType("1");
            message.setAnimationRunned(false);
            return message;
        } catch (Exception e) {
            // Any failure, including a cleared context reference, yields a freshly constructed SMS
            // rather than null.
            e.printStackTrace();
            return new SMS();
        }
    }

    @Override
    protected void onPostExecute(SMS sms) {
        if (listener != null) {
            listener.onSmsParsed(sms);
        }
    }
}
