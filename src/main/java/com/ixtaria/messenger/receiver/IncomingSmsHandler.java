/*
 * Reacts to a parsed incoming SMS. It refreshes the launcher badge with the unread count, fills in
 * the message's id and thread id, and tells whichever conversation screen is open through the
 * default EventBus. It then shows a notification unless that thread is the current conversation.
 * Every step runs inside one try block, so a failure at any stage skips the stages after it.
 */
package com.ixtaria.messenger.receiver;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.ixtaria.messenger.task.SmsParseListener;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.SmsHelper;

import org.greenrobot.eventbus.EventBus;

import me.leolin.shortcutbadger.ShortcutBadger;

class IncomingSmsHandler implements SmsParseListener {
    final Context context;
    final NewSmsReceiver receiver;

    IncomingSmsHandler(NewSmsReceiver newSmsReceiver, Context _context) {
        this.receiver = newSmsReceiver;
        this.context = _context;
    }

    @Override
    public void onSmsParsed(SMS sms) {
        try {
            // The badge is set to the full unread count read from SmsHelper, not incremented, so
            // repeated calls give the same number.
            if (ShortcutBadger.isBadgeCounterSupported(context)) {
                ShortcutBadger.applyCount(context,SmsHelper.getUnreadCount(context));
            }
            // The id comes from SmsHelper.getLastThreadId and the thread id from a lookup by
            // sender number. Both are set before the event and the notification below, which carry
            // this sms object.
            sms.setId(SmsHelper.getLastThreadId(context));
            sms.setThreadId(SmsHelper.getThreadIdByAddress(context, sms.getNumber()));
            // Only one screen is told. When the conversation list is running, the detail screen
            // gets neither the sound nor the event.
            if (AppPrefs.isConversationActivityRunning(context)) {
                EventBus.getDefault().post(new EventBusEntity("onnew_message_incoming"));
            } else if (AppPrefs.isConversationDetailActivityRunning(context)) {
                // RingtoneManager.getRingtone can return null. Catching the resulting exception
                // here keeps the event below from being skipped.
                try {
                    final Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    final Ringtone ring = RingtoneManager.getRingtone(context, soundUri);
                    ring.play();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventBusEntity("onew_message_incoming_conversation", sms));
            }
            // The notification is shown only when the current conversation differs from this
            // thread and the app is the default SMS app.
            if (!AppPrefs.getCurrentConversation(context).equals(sms.getThreadId()) && DefaultSmsHelper.isDefaultSmsApp(context)) {
                SmsHelper.showSmsNotification(context, sms);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
