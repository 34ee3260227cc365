/*
 * Handles the reply action of an SMS notification. On the matching action it dismisses the
 * notification by id and reads the typed text from the RemoteInput results. It then sends that
 * text to the number stored in the intent through SmsHelper.sendSms, or shows an error toast when
 * the text or the number is missing. Intents without an action, or with any other action, are
 * ignored.
 */
package com.ixtaria.messenger.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;
import android.text.TextUtils;

import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

public class NotifyReceiver extends BroadcastReceiver {

    private static final String TAG = NotifyReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("com.ixtaria.messenger.notification_send_reply_clicked")) {
                // A missing id defaults to 0, so cancelNotification then targets notification 0.
                int notificationId = intent.getIntExtra("notification_id", 0);
                String address = intent.getStringExtra("notification_number_reply");
                // The notification is cancelled before the reply is checked, so it disappears even
                // when sending is refused.
                cancelNotification(context, notificationId);

                String replyText = getReplyText(intent);

                // Empty or null text, or a null address, leads to the toast instead of a send.
                if (!TextUtils.isEmpty(replyText) && address != null) {
                    SmsHelper.sendSms(context, replyText, address, null);
                } else {
                    ToastUtils.showLongToast(context, context.getString(R.string.an_error_occured_please_try_again_later));
                }
            }
        }
    }

    /**
     * Returns null when the intent holds no RemoteInput results. Otherwise the CharSequence under
     * the reply key is converted to a String by appending "".
     */
    private String getReplyText(Intent intent) {
        Bundle replyBundle = RemoteInput.getResultsFromIntent(intent);
        if (replyBundle != null) {
            return replyBundle.getCharSequence("notification_reply_text_key") + "";
        }
        return null;
    }

    /**
     * getSystemService may return null, so the cancel runs only when a manager is available.
     */
    private void cancelNotification(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
