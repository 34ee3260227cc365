/*
 * Checks what incoming messages leave behind in the SMS provider and the notification shade, under
 * Robolectric. Each test first installs Host and makes the app the default SMS app. A message then
 * arrives in one of three ways: as an SMS_DELIVER broadcast carrying a hand-encoded PDU, as a push
 * handed to the messaging service, or as a notification posted directly. The work runs on worker
 * threads, so waitForNotification polls before anything is read. The reply tests then fire the
 * notification's action or its receiver and read the radio's last sent message.
 */
package com.ixtaria.messenger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.ixtaria.messenger.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.os.Bundle;
import android.app.RemoteInput;
import android.telephony.SmsManager;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.receiver.NotifyReceiver;
import com.ixtaria.messenger.service.fcm.FirebaseMessagingService;
import com.ixtaria.messenger.util.SmsHelper;
import com.talk.ms.tk.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IncomingSmsTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install();
        Host.makeDefaultSmsApp();
    }

    /** A GSM SMS-DELIVER PDU from an international number with a 7-bit body. */
    public static byte[] deliverPdu(String number, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // no SMSC
        out.write(0x04); // SMS-DELIVER
        // The address length counts digits, not octets, so 11 digits take six octets.
        out.write(number.length());
        // 0x91 marks an international number, so the parsed sender gains the leading plus that the
        // first test expects.
        out.write(0x91);
        // Digits are stored as swapped nibble pairs, and an odd count is padded with F:
        // 84912345678 becomes the octets 48 19 32 54 76 F8.
        String digits = number.length() % 2 == 1 ? number + "F" : number;
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0x00); // PID
        out.write(0x00); // DCS: GSM 7-bit
        // Seven fixed service-centre timestamp octets.
        out.write(new byte[]{0x62, 0x21, 0x71, 0x21, 0x30, 0x00, 0x00}, 0, 7);
        // The user-data length is the septet count, and only its low byte is written, so a body
        // must stay under 256 characters.
        out.write(body.length());
        // Packs 7-bit characters least significant bit first. For "Hi", 0x48 waits in carry with 7
        // bits. OR-ing in 0x69 shifted by 7 gives 0x34C8 with 14 bits, so C8 is written and 0x34
        // stays with 6 bits.
        int carry = 0, bits = 0;
        for (char c : body.toCharArray()) {
            // Masking to 7 bits only works for characters whose ASCII code equals their GSM
            // default-alphabet code, as with letters, digits and space.
            carry |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(carry & 0xff);
                carry >>= 8;
                bits -= 8;
            }
        }
        // Writes the leftover partial octet, which is the 34 in the "Hi" example.
        if (bits > 0) {
            out.write(carry);
        }
        return out.toByteArray();
    }

    /** J55: an SMS_DELIVER broadcast stores the message unread in the inbox and posts its notification. */
    @Test
    public void smsDeliverStoresMessageAndNotifies() throws Exception {
        Intent deliver = new Intent("android.provider.Telephony.SMS_DELIVER");
        deliver.putExtra("pdus", new Object[]{deliverPdu("84912345678", "Hello there")});
        deliver.putExtra("format", "3gpp");
        app.sendBroadcast(deliver);
        waitForNotification();

        Cursor c = app.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"address", "body", "read", "thread_id"}, null, null, null);
        // Exactly one row shows the broadcast was stored once.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("+84912345678", c.getString(0));
        assertEquals("Hello there", c.getString(1));
        assertEquals(0, c.getInt(2));
        // The thread id is also the notification id that is looked up below.
        int thread = c.getInt(3);
        c.close();

        Notification n = nm(app).getNotification(thread);
        assertNotNull(n);
        assertEquals("Hello there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, n.actions.length);
    }

    /** J56: a push message with title (address) and text lands in the inbox and is notified. */
    @Test
    public void pushMessageLandsInInbox() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "+15550001111");
        data.put("text", "Pushed text");
        // The service is built through Robolectric so that its onCreate runs before the message
        // reaches it.
        Robolectric.buildService(FirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
        waitForNotification();

        Cursor c = app.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"address", "body", "read"}, null, null, null);
        c.moveToFirst();
        // Joined into one string so that a mismatch shows the address, body and read flag
        // together.
        assertEquals("+15550001111|Pushed text|0", c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2));
        c.close();
    }

    /** J57: the notification's reply action, with the typed text, clears the notification and sends. */
    @Test
    public void quickReplySendsSmsAndClearsNotification() throws Exception {
        // Stored first as an unread received row, so the provider holds the thread that the
        // notification names.
        Host.addSms("+15550002222", "Are you coming?", System.currentTimeMillis(), 1, false);
        SMS sms = new SMS();
        sms.setNumber("+15550002222");
        sms.setBody("Are you coming?");
        sms.setThreadId("1");
        SmsHelper.showSmsNotification(app, sms);
        Notification n = waitForNotification();

        Intent reply = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence("notification_reply_text_key", "Yes, on my way");
        // RemoteInput results travel in the intent's clip data under the action's input key, where
        // the reply side reads the typed text.
        RemoteInput.addResultsToIntent(n.actions[0].getRemoteInputs(), reply, results);
        // Sending the action's PendingIntent with this fill-in intent merges the reply results
        // into it, as tapping send on the notification would.
        n.actions[0].actionIntent.send(app, 0, reply);
        Host.settle(300);

        assertEquals("Yes, on my way", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        // No notifications left means the reply cancelled the one it came from.
        assertEquals(0, nm(app).size());
    }

    /** J57's error path: a reply without text sends nothing and says so. */
    @Test
    public void emptyQuickReplyShowsErrorAndSendsNothing() {
        // Carries a notification id and a number but no RemoteInput results, so the receiver sees
        // an empty reply.
        Intent reply = new Intent("com.ixtaria.messenger.notification_send_reply_clicked")
                .putExtra("notification_id", 3).putExtra("notification_number_reply", "+15550002222");
        // Called directly, so it runs synchronously and nothing needs settling before the checks.
        new NotifyReceiver().onReceive(app, reply);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals(app.getString(R.string.an_error_occured_please_try_again_later), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shadow of the app's NotificationManager, which records the posted notifications for the
     * tests to read.
     */
    private static org.robolectric.shadows.ShadowNotificationManager nm(Context app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The parse and avatar tasks run on worker threads; the first run loads the telephony classes. */
    private Notification waitForNotification() throws InterruptedException {
        // Runs at most 200 settle rounds. If nothing is posted by then, get(0) on the empty list
        // throws and the test fails there.
        for (int i = 0; i < 200 && nm(app).size() == 0; i++) {
            Host.settle(100);
        }
        return nm(app).getAllNotifications().get(0);
    }
}
