/*
 * Turns each incoming push data message into an incoming text message, using the "title" field as
 * the sender address and "text" as the body. When the app is the default SMS app, the message is
 * first written into the system SMS provider. An SMS object built from the same fields then drives
 * the launcher badge, an EventBus post to whichever conversation screen is open, and a
 * notification. Steps after the provider insert run inside one try block, so a failure stops the
 * remaining steps without crashing the service.
 */
package com.ixtaria.messenger.service.fcm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.Telephony;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.SmsHelper;

import me.leolin.shortcutbadger.ShortcutBadger;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final String TAG = FirebaseMessagingService.class.getName();
    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.e(TAG, "onDeletedMessages: ");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onCreate: Start service Firebase notify");
        // Only the data payload is read; a missing "title" or "text" key gives null, which is
        // passed on unchanged to the insert and the SMS object.
        String title = remoteMessage.getData().get("title");
        String text = remoteMessage.getData().get("text");
        sendNotification(title, text);
    }

    private void sendNotification(String title, String text) {
        Log.e(TAG, "sendNotification: ");
        ContentResolver contentResolver = this.getContentResolver();
        // Android only lets the default SMS app write to the SMS provider, so the insert is
        // skipped otherwise while the in-app update below still runs.
        if (DefaultSmsHelper.isDefaultSmsApp(this)) {
            ContentValues values = new ContentValues();
            values.put(Telephony.TextBasedSmsColumns.ADDRESS, title);
            values.put(Telephony.TextBasedSmsColumns.DATE, System.currentTimeMillis());
            // READ 0 and SEEN 0 make the row unread and unseen, and TYPE 1 is the provider's inbox
            // message type, so the row appears as a received message.
            values.put(Telephony.TextBasedSmsColumns.READ, 0);
            values.put(Telephony.TextBasedSmsColumns.TYPE, 1);
            values.put(Telephony.TextBasedSmsColumns.SEEN, 0);
            values.put(Telephony.TextBasedSmsColumns.BODY, text);
            contentResolver.insert(Uri.parse("content://sms"), values);
        }

        // Read "0" and type "1" are kept as strings that mirror the provider columns written
        // above.
        final SMS sms = new SMS();
        sms.setBody(text);
        sms.setNumber(title);
        sms.setName(SmsHelper.getContactName(this, title));
        sms.setRead("0");
        sms.setImageMms(null);
        sms.setType("1");
        sms.setAnimationRunned(false);
        try {
            // Any exception from the badge, the thread lookups, the EventBus posts or the
            // notification is printed, and the steps after it are skipped.
            if (ShortcutBadger.isBadgeCounterSupported(this)) {
                ShortcutBadger.applyCount(this, SmsHelper.getUnreadCount(this));
            }
            sms.setId(SmsHelper.getLastThreadId(this));
            sms.setThreadId(SmsHelper.getThreadIdByAddress(this, sms.getNumber()));
            // Only one of the two posts can happen. The conversation list gets a bare command,
            // while an open detail screen also receives the SMS; subscribers compare these exact
            // command strings, and nothing is posted when neither screen is running.
            if (AppPrefs.isConversationActivityRunning(this)) {
                EventBusEntity eventBusEntity = new EventBusEntity("onnew_message_incoming");
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusEntity);
            } else if (AppPrefs.isConversationDetailActivityRunning(this)) {
                EventBusEntity eventBusEntity = new EventBusEntity("onew_message_incoming_conversation", sms);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventBusEntity);
            }
            // The notification is shown only when the open conversation differs from this thread
            // and the app is the default SMS app; a null from getCurrentConversation throws here
            // and ends in the catch below.
            if (!AppPrefs.getCurrentConversation(this).equals(sms.getThreadId()) && DefaultSmsHelper.isDefaultSmsApp(this)) {
                SmsHelper.showSmsNotification(this, sms);
                Log.e(TAG, "sendNotification: show notify");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy: ");
        super.onDestroy();
    }
}
