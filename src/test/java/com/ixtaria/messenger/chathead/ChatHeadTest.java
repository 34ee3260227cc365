/*
 * Exercises the floating chat heads. An incoming SMS makes the app start ChatHeadService, which
 * puts a head in an overlay window; tapping the head opens a FloatingChatView panel whose buttons
 * reply, call, add the contact and open the conversation. shown finds overlay views through the
 * window manager shadow, unread counts provider rows, and started activities come from the
 * application shadow. setUp enables floating chat and grants the overlay permission. Started
 * services are only queued, so the tests build ChatHeadService themselves from the queued intent
 * or from headIntent.
 */
package com.ixtaria.messenger.chathead;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrilor.chatheadlib.ui.ChatHead;
import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.view.floatingchat.FloatingChatView;
import com.talk.ms.tk.R;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.service.ChatHeadService;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.SmsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatHeadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Host.install();
        Host.makeDefaultSmsApp();
        AppPrefs.setFloatingEnabled(app, true);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** A GSM SMS-DELIVER PDU from this number with this 7-bit text. */
    static byte[] deliverPdu(String number, String text) {
        // Builds the PDU as a hex string and converts it to bytes at the end. It begins with no
        // service centre, then SMS-DELIVER.
        StringBuilder hex = new StringBuilder("0004");
        // Digit count, then type 0x81, which lacks the international flag, so the stored address
        // gets no plus and stays 5551234.
        hex.append(String.format("%02X81", number.length()));
        // An odd digit count is padded with F and each pair is swapped, so 5551234 gives 55 15 32
        // F4.
        String digits = number.length() % 2 == 0 ? number : number + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            hex.append(digits.charAt(i + 1)).append(digits.charAt(i));
        }
        // PID and DCS are zero for GSM 7-bit, followed by seven fixed timestamp octets and then
        // the septet count as the user-data length.
        hex.append("0000").append("42101021436500").append(String.format("%02X", text.length()));
        // Holds len*7 bits rounded up to whole octets; 13 characters need 12 octets.
        byte[] ud = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0; i < text.length(); i++) {
            // Each character starts at bit i*7. Its low bits go into octet bit/8, cut down to a
            // byte.
            int bit = i * 7, c = text.charAt(i);
            ud[bit / 8] |= (byte) (c << (bit % 8));
            // A 7-bit value shifted by more than 1 passes bit 7, so its high bits spill into the
            // next octet. For "Hi", the i at bit 7 gives 0x80 in octet 0 and 0x34 in octet 1,
            // which makes C8 34.
            if (bit % 8 > 1) {
                ud[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
            }
        }
        for (byte b : ud) {
            hex.append(String.format("%02X", b & 0xff));
        }
        // Two hex digits per octet.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return pdu;
    }

    /** The overlay windows' views of this class, their children included. */
    static <V extends View> List<V> shown(Class<V> type) {
        // Walks every root view added to the window manager, which includes the service's overlay
        // windows.
        List<V> found = new ArrayList<>();
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            collect(root, type, found);
        }
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        // A matching view is collected without searching inside it, so matches nested inside a
        // match are not returned.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private int unread() {
        // Counts unread rows across the whole provider, received and sent alike.
        Cursor cursor = app.getContentResolver().query(Uri.parse("content://sms"), null, "read = 0", null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** J54: an incoming SMS puts up a head; its panel marks read, replies (sent, then delivered), calls, shows the contact and the thread. */
    @Test
    public void incomingSmsShowsHeadWhosePanelRepliesCallsAndOpensTheThread() throws Exception {
        // An earlier sent message that is already read, so the thread exists and only the incoming
        // message counts as unread.
        Host.addSms("5551234", "Lunch?", System.currentTimeMillis() - 60000, 2, true);
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new Object[]{deliverPdu("5551234", "Are you there")}).putExtra("format", "3gpp"));
        Intent start = null;
        // Polls up to 100 settle rounds for the ChatHeadService start that the app requests.
        for (int i = 0; i < 100 && start == null; i++) {
            Host.settle(50);
            start = shadowOf(app).getNextStartedService();
        }
        // The service is built from that same intent, so it gets exactly what the app sent.
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class, start).create().startCommand(0, 1).get();

        assertEquals(1, shown(ChatHead.class).size());
        assertTrue(shown(FloatingChatView.class).isEmpty());
        // Only the incoming message is unread, and opening the panel below must mark it read.
        assertEquals(1, unread());

        shown(ChatHead.class).get(0).performClick();
        Host.settle(500);
        assertEquals(0, unread());
        FloatingChatView panel = shown(FloatingChatView.class).get(0);
        RecyclerView list = panel.findViewById(R.id.rv_floating_chat__messagelist);
        // Row count before the reply, compared once the reply is sent.
        int rows = list.getAdapter().getItemCount();

        ((EditText) panel.findViewById(R.id.edt_floating_chat__content_message)).setText("On my way");
        panel.findViewById(R.id.imgbtn_floating_chat__sendmsg).performClick();
        Host.settle(200);
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("5551234", sent.getDestinationAddress());
        assertEquals("On my way", sent.getText());
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        // Sends the sent report and then the delivery report, each with RESULT_OK as its result
        // code.
        sent.getSentIntent().send(app, Activity.RESULT_OK, null);
        Host.settle(200);
        sent.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        Host.settle(200);
        // Laying the list out at a fixed 720x1280 makes it bind view holders, which
        // findViewHolderForAdapterPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("Delivered", ((TextView) list.findViewHolderForAdapterPosition(rows - 1).itemView.findViewById(R.id.txv_item_out_message__status)).getText().toString());

        panel.findViewById(R.id.imb_floating_chat__call).performClick();
        assertEquals(Intent.ACTION_CALL, nextStartedActivity().getAction());
        // Calling closes the panel, so the head is tapped again before each of the following
        // buttons.
        assertTrue(shown(FloatingChatView.class).isEmpty());

        shown(ChatHead.class).get(0).performClick();
        panel.findViewById(R.id.imb_floating_chat__userInfo).performClick();
        // No contact was saved for this number in this test, and the info button starts an insert.
        assertEquals(Intent.ACTION_INSERT, nextStartedActivity().getAction());

        shown(ChatHead.class).get(0).performClick();
        panel.findViewById(R.id.imb_floating_chat__goToConversation).performClick();
        Intent open = nextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("open_from_notify", false));

        // Removal is keyed by thread id, taken from the SMS the app put in the start intent. Start
        // id 2 follows the first start.
        service.onStartCommand(new Intent(service, ChatHeadService.class)
                .putExtra("remove_chathead", start.<SMS>getParcelableExtra("bundle_message_t0_floating_chat").getThreadId()), 0, 2);
        assertTrue(shown(ChatHead.class).isEmpty());
    }

    /** The start command SmsNotifier sends for a new message from this number (stored first). */
    private Intent headIntent(String number, String body) {
        // Stored first as an unread received message, so the thread id lookup below finds its
        // thread.
        Host.addSms(number, body, System.currentTimeMillis(), 1, false);
        SMS sms = new SMS();
        sms.setNumber(number);
        sms.setBody(body);
        sms.setThreadId(SmsHelper.getThreadIdByAddress(app, number));
        // An 8x8 PNG serves as the avatar bytes sent next to the message.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return new Intent(app, ChatHeadService.class).putExtra("bundle_message_t0_floating_chat", sms)
                .putExtra("bundle_image_to_floating_chat", png.toByteArray());
    }

    /** Without the overlay permission the service stops itself and puts up no head. */
    @Test
    public void withoutOverlayPermissionTheServiceStopsItself() {
        // Revoked before the service is built, so its start command finds no overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class, headIntent("5551234", "Hi"))
                .create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shown(ChatHead.class).isEmpty());
    }

    /** A new message for the open panel is added to it; one from another thread adds a head and leaves the panel open. */
    @Test
    public void messagesWhileAPanelIsOpenDoNotTakeItOver() throws Exception {
        // Built without a start intent. Each message then arrives through its own onStartCommand
        // call with a rising start id.
        ChatHeadService service = Robolectric.buildService(ChatHeadService.class).create().get();
        service.onStartCommand(headIntent("5551234", "Hi"), 0, 1);
        shown(ChatHead.class).get(0).performClick();
        Host.settle(300);
        FloatingChatView panel = shown(FloatingChatView.class).get(0);
        RecyclerView list = panel.findViewById(R.id.rv_floating_chat__messagelist);
        int rows = list.getAdapter().getItemCount();

        service.onStartCommand(headIntent("5551234", "Still there?"), 0, 2);
        // Same thread as the open panel, so the message is appended to its list.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        service.onStartCommand(headIntent("5559876", "Other"), 0, 3);
        assertEquals(2, shown(ChatHead.class).size());
        assertEquals(1, shown(FloatingChatView.class).size());
        // The panel that was already shown stays shown; no panel is opened for the new thread.
        assertSame(panel, shown(FloatingChatView.class).get(0));
    }
}
