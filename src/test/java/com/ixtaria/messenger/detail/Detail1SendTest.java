/*
 * Walks through a send on a dual-SIM phone. The shadows report two ready SIMs, with subscription
 * 11 in slot 0 and 12 in slot 1. The first send tap brings up the SIM chooser, and picking SIM 2
 * stores 2. The typed text must then leave through subscription 12's SmsManager and be stored in
 * the SMS provider. After its delivery report fires, the outgoing row must read Delivered.
 */
package com.ixtaria.messenger.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.entity.TelephonyInfo;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.util.AppPrefs;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail1SendTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J20: on a dual-SIM phone the user picks SIM 2, sends a text; it is stored, shown, delivered. */
    @Test
    public void sendTextOnChosenSim() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clears TelephonyInfo's static instance before the phone is configured, so one built
        // earlier in the process is not reused with the wrong SIM setup.
        Field instance = TelephonyInfo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setPhoneCount(2);
        shadowOf(phone).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSimState(1, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(0).setDisplayName("Home").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(12).setSimSlotIndex(1).setDisplayName("Work").buildSubscriptionInfo());
        Host.addSms("+15551230001", "Are we still meeting?", 1000000L, 1, true);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();

        detail.findViewById(R.id.imgbtn_activity_detail_conversation__sendmsg).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.rll_popup_choose_sim__sim2).performClick();
        // The preference holds the SIM's one-based number: the second row gives 2, while that SIM
        // sits at slot index 1.
        assertEquals(2, AppPrefs.getSimSelected(app));

        ((EditText) detail.findViewById(R.id.edt_activity_detail_conversation__content_message)).setText("See you at noon");
        detail.findViewById(R.id.imgbtn_activity_detail_conversation__sendmsg).performClick();
        Host.settle(300);

        ShadowSmsManager sim2 = shadowOf(SmsManager.getSmsManagerForSubscriptionId(12));
        assertEquals("See you at noon", sim2.getLastSentTextMessageParams().getText());
        // Looks the message up by its body to get the provider's _id; the send must have stored it
        // by now, since getString reads the row moveToFirst selects.
        Cursor sent = app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"_id"}, "body = ?", new String[]{"See you at noon"}, null);
        sent.moveToFirst();
        String id = sent.getString(0);
        sent.close();
        // The delivery intent carries the id both in its action and in the smsId extra. It is
        // fired with RESULT_OK through the delivery PendingIntent recorded with the sent text, as
        // the radio would after delivery.
        Intent delivered = new Intent("SMS_DELIVERED_" + id).putExtra("smsId", id);
        sim2.getLastSentTextMessageParams().getDeliveryIntent().send(app, Activity.RESULT_OK, delivered);
        Host.settle(300);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_activity_detail_conversation__messagelist);
        Detail1Fixture.layout(detail);
        // Position 2 holds the new outgoing message, after the received one.
        TextView status = (TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txv_item_out_message__status);
        assertEquals("Delivered", status.getText().toString());
    }
}
