/*
 * Checks the app's Android-facing wiring: send-status reports that rewrite provider rows, the
 * manifest components the default SMS role needs, boot handling, and remote config values. Each
 * test runs on a fresh application that Host has made the default SMS app.
 */
package com.ixtaria.messenger.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.SmsManager;

import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.receiver.SendSmsStatusReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusRoleConfigTest {

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Host.install();
        Host.makeDefaultSmsApp();
    }

    /** J58: the radio's sent report sets the stored row to sent (2), an error sets it to failed (5). */
    @Test
    public void sentStatusUpdatesProviderRow() throws Exception {
        // Both rows start as outbox rows (type 4). The smsId extras 1 and 2 sent below must match
        // the _id values these rows get in insertion order.
        Host.addSms("+15550003333", "first", 1000L, 4, true);
        Host.addSms("+15550003333", "second", 2000L, 4, true);
        // Each action has its own receiver, so each broadcast reaches exactly one receiver.
        app.registerReceiver(new SendSmsStatusReceiver(), new IntentFilter("SMS_SENT_1"));
        app.registerReceiver(new SendSmsStatusReceiver(), new IntentFilter("SMS_SENT_2"));

        // An ordered broadcast's initial code becomes the receiver's getResultCode, here acting as
        // the result the radio reports.
        app.sendOrderedBroadcast(new Intent("SMS_SENT_1").putExtra("smsId", "1"), null, null, null,
                Activity.RESULT_OK, null, null);
        app.sendOrderedBroadcast(new Intent("SMS_SENT_2").putExtra("smsId", "2"), null, null, null,
                SmsManager.RESULT_ERROR_NO_SERVICE, null, null);
        Host.settle(200);

        // Sorting by _id ascending keeps "first" ahead of "second".
        Cursor c = app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"type"},
                null, null, "_id asc");
        c.moveToFirst();
        assertEquals(2, c.getInt(0));
        c.moveToNext();
        assertEquals(5, c.getInt(0));
        c.close();
    }

    /** J61: Android finds the app's SMS-role components; the restart receiver starts nothing on O+. */
    @Test
    public void defaultSmsRoleComponentsAreDeclared() {
        // Both queries resolve against the manifest: one receiver must handle SMS_DELIVER and one
        // service must handle RESPOND_VIA_MESSAGE with an smsto: URI.
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(
                new Intent("android.provider.Telephony.SMS_DELIVER"), 0).size());
        assertEquals(1, app.getPackageManager().queryIntentServices(
                new Intent("android.intent.action.RESPOND_VIA_MESSAGE", Uri.parse("smsto:123")), 0).size());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper runs the boot receiver before the check that no service start was
        // queued.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    /** J62: a fetch through the stand-in is activated, and the values come from remote_config_default. */
    @Test
    public void remoteConfigFetchesAndKeepsXmlDefaults() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fetch's completion arrives on the main looper, so the looper is idled before any
        // value is read.
        RemoteConfig.getInstance().fetchConfig(activity);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(RemoteConfig.getInstance().isBannerAdsFloatingChatShown());
        assertEquals(2, RemoteConfig.getInstance().getFullAdsBackNewSmsCount());
    }
}
