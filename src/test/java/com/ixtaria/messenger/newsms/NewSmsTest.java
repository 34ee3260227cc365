/*
 * Drives the new-message screen, the compose-link receiver and the contact picker against the host
 * that setUp builds: a local server, SMS and Contacts providers, granted permissions, the
 * default-SMS role, three contacts and one read incoming message from Alice's number. Each test
 * opens a screen through open or buildActivity, acts on its views, lets queued work run with
 * Host.settle, then checks started intents, dialogs, toasts, provider rows or the last text
 * ShadowSmsManager recorded. The helpers receivers, type and send all act on whichever
 * NewSMSActivity open built last.
 */
package com.ixtaria.messenger.newsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.activity.NewSMSActivity;
import com.ixtaria.messenger.activity.SelectContactActivity;
import com.ixtaria.messenger.activity.SendNewSMSReceiverActivity;
import com.ixtaria.messenger.entity.BaseContactEntity;
import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.util.AppPrefs;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import mabbas007.tagsedittext.TagsEditText;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Jobs J38–J44: the new-message screen, compose from other apps, and the contact picker. */
@RunWith(RobolectricTestRunner.class)
public class NewSmsTest {

    /**
     * Set by open and read by every view helper; a second open in one test replaces it, so later
     * lookups hit the new screen.
     */
    private NewSMSActivity screen;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
        Host.contacts.addContact("Alice Smith", null, "5551234");
        // Bob has two numbers; no test picks him, but he is one of the names the picker search
        // must filter out.
        Host.contacts.addContact("Bob Jones", null, "5559876", "5550000");
        Host.contacts.addContact("Carl", null, "5554444");
        // Type 1 is an incoming message, marked read; this one message gives Alice the only
        // thread, which makes her the single recent contact in the first test and the existing
        // conversation the sms:5551234 link opens.
        Host.addSms("5551234", "hi", System.currentTimeMillis() - 10000, 1, true);
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next setUp can start a fresh one on a new free port.
        Host.server.stop();
    }

    /**
     * setup() runs create, start and resume; the one-second settle lets posted and background work
     * finish, so the recent grid is already filled when the first test counts it.
     */
    private NewSMSActivity open(Intent intent) throws InterruptedException {
        screen = Robolectric.buildActivity(NewSMSActivity.class, intent).setup().get();
        Host.settle(1000);
        return screen;
    }

    private TagsEditText receivers() {
        return screen.findViewById(R.id.edt_activity_newsms__receiver);
    }

    /**
     * Sets the body directly, with no key events, so no per-key handling runs.
     */
    private void type(String text) {
        ((EditText) screen.findViewById(R.id.edt_activity_newsms__content)).setText(text);
    }

    /**
     * Half a second covers the work the click posts; the several-receiver test settles a further
     * second on top of this.
     */
    private void send() throws InterruptedException {
        screen.findViewById(R.id.imb_activity_newsms__sendsms).performClick();
        Host.settle(500);
    }

    /** J38: a recent contact, a typed name and a typed number become receivers; DEL on an empty field clears them. */
    @Test
    public void recentGridTypedNameAndNumberChooseReceiversAndDelClears() throws Exception {
        open(new Intent());
        RecyclerView grid = screen.findViewById(R.id.rv_activity_newsms__topcontactlist);
        // One item, because only Alice has a message thread; Bob and Carl have none.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        // Each append ends in a space, which closes the typed text into a tag; the label then
        // lists Alice Smith, Carl and 5557777, the last two joined by the and string.
        receivers().append("Carl ");
        receivers().append("5557777 ");
        TextView label = screen.findViewById(R.id.txv_activity_newsms__receiver);
        assertEquals("Alice Smith, Carl " + screen.getString(R.string.and) + " 5557777", label.getText().toString());

        // Emptying the tags and then pressing DEL on the focused, empty field is what clears all
        // receivers, so the label falls back to no_receiver.
        receivers().setText("");
        receivers().requestFocus();
        screen.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals(screen.getString(R.string.no_receiver), label.getText().toString());
    }

    /** J39: text to one receiver opens the conversation screen as a new thread carrying the message. */
    @Test
    public void sendToOneOpensConversationAsNewThread() throws Exception {
        // Set before open so the value is already stored when the screen starts.
        AppPrefs.setKeyboardHeight(RuntimeEnvironment.getApplication(), 600);
        open(new Intent());
        // The gallery icon opens its panel and hides the others, which throws unless the panels are built.
        screen.findViewById(R.id.imv_activity_newsms__gallery).performClick();
        Host.settle(500);
        // The panel has slid fully in.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) screen.findViewById(R.id.rll_activity_newsms__multilayout0).getLayoutParams()).bottomMargin);
        // Carl is typed by name; the checks below show he was resolved to his number 5554444.
        receivers().append("Carl ");
        type("see you");
        send();

        // Sending to one receiver does not send here: it starts ConversationDetailActivity with
        // new_conversation set and the message in bundle_sms_conversation, then finishes.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("new_conversation", false));
        SMS sms = started.getParcelableExtra("bundle_sms_conversation");
        assertEquals("5554444", sms.getNumber());
        assertEquals("see you", sms.getBody());
        assertTrue(screen.isFinishing());
        // The conversation screen sends it.
        Robolectric.buildActivity(ConversationDetailActivity.class, started).setup();
        // The settle lets the conversation screen's own send run; ShadowSmsManager keeps only the
        // last send's parameters.
        Host.settle(1500);
        assertEquals("5554444", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("see you", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
    }

    /** J39 branches: an unknown name is refused; a sticker goes to one receiver only. */
    @Test
    public void unknownNameRefusedAndStickerNeedsOneReceiver() throws Exception {
        // Nobody matches no contact and is not a number, so send shows the contact_not_exist
        // dialog instead of sending.
        open(new Intent());
        receivers().append("Nobody ");
        type("x");
        send();
        assertEquals(screen.getString(R.string.contact_not_exist), contentOf(ShadowDialog.getLatestDialog()));

        receivers().append("Carl ");
        // Clearing the editable drops every tag typed so far, including Nobody, so after the next
        // two appends exactly Carl and 5557777 remain.
        receivers().getText().clear();
        receivers().append("Carl ");
        receivers().append("5557777 ");
        // The screen gets the sticker through EventBus; with two receivers it answers with the
        // cannot_send_sticker_multiple dialog.
        EventBus.getDefault().post(stickerEvent());
        assertEquals(screen.getString(R.string.cannot_send_sticker_multiple), contentOf(ShadowDialog.getLatestDialog()));
    }

    /** J40: text to several receivers is sent to each, then the count is toasted and the input cleared. */
    @Test
    public void sendToSeveralSendsEachAndToastsCount() throws Exception {
        open(new Intent());
        receivers().append("Carl ");
        receivers().append("5557777 ");
        type("party at 8");
        send();
        // The extra second lets the per-receiver sends finish and the toast appear; the progress
        // dialog is still the latest dialog, so its text can be read.
        Host.settle(1000);

        assertEquals(screen.getString(R.string.sending_please_wait), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.txv_dialog_sending_multicontact__content)).getText().toString());
        // The toast is the prefix, the count 2 and the contacts string concatenated with no added
        // spaces.
        assertEquals(screen.getString(R.string.the_message_was_sent_to) + 2 + screen.getString(R.string.contacts),
                ShadowToast.getTextOfLatestToast());
        // Only the last send is recorded, so this shows the text reached SmsManager, not that each
        // number got it.
        assertEquals("party at 8", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("", ((EditText) screen.findViewById(R.id.edt_activity_newsms__content)).getText().toString());
    }

    /** J41: back with one receiver saves a draft; with several it warns that the message is discarded. */
    @Test
    public void backSavesDraftForOneAndWarnsForSeveral() throws Exception {
        open(new Intent());
        receivers().append("Carl ");
        receivers().append("5557777 ");
        type("unfinished");
        screen.findViewById(R.id.imb_activity_newsms__back).performClick();
        // Two receivers: back shows the message_will_discard dialog rather than saving a draft.
        assertEquals(screen.getString(R.string.message_will_discard), contentOf(ShadowDialog.getLatestDialog()));

        // Reopening builds a fresh screen with no receivers and replaces screen.
        open(new Intent());
        receivers().append("5551234 ");
        type("unfinished");
        screen.findViewById(R.id.imb_activity_newsms__back).performClick();
        assertTrue(screen.isFinishing());
        // The draft is read back from the SMS provider's draft box, where back with one receiver
        // stored it.
        Cursor drafts = screen.getContentResolver().query(Uri.parse("content://sms/draft"), null, null, null, null);
        assertTrue(drafts.moveToFirst());
        assertEquals("unfinished", drafts.getString(drafts.getColumnIndex("body")));
        drafts.close();
    }

    /** J42: a forwarded message prefills the input from the clipboard. */
    @Test
    public void forwardPrefillsInput() throws Exception {
        // The forward extra makes the screen take its text from the clipboard, so the clip must be
        // set before open.
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("sms", "fwd text"));
        open(new Intent().putExtra("Forward sms", true));
        assertEquals("fwd text", ((EditText) screen.findViewById(R.id.edt_activity_newsms__content)).getText().toString());
    }

    /** J43: smsto: a new number opens a new message addressed to it; a known thread opens its conversation; sms: VIEW links reach it. */
    @Test
    public void sendToLinkOpensNewMessageOrExistingConversation() throws Exception {
        Activity receiver = Robolectric.buildActivity(SendNewSMSReceiverActivity.class,
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:555 7777"))).setup().get();
        Intent started = shadowOf(receiver).getNextStartedActivity();
        assertEquals(NewSMSActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(receiver.isFinishing());
        open(started);
        // The space inside the smsto: number is dropped; the tag reads 5557777.
        assertEquals("[5557777]", receivers().getTags().toString());

        // 5551234 already has a thread, so this link opens that conversation, named from the
        // contact Alice Smith.
        receiver = Robolectric.buildActivity(SendNewSMSReceiverActivity.class,
                new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:5551234"))).setup().get();
        started = shadowOf(receiver).getNextStartedActivity();
        assertEquals(ConversationDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Alice Smith", ((SMS) started.getParcelableExtra("bundle_sms_conversation")).getName());

        // Checks only that the manifest resolves a VIEW sms: link with an address extra to the
        // receiver; nothing is started.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")).putExtra("address", "555 1234");
        assertEquals(SendNewSMSReceiverActivity.class.getName(), receiver.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        // A VIEW link without an address opens one empty new message and nothing else.
        receiver = Robolectric.buildActivity(SendNewSMSReceiverActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))).setup().get();
        // The queue is taken twice: one NewSMSActivity, then nothing, proving a single start.
        assertEquals(NewSMSActivity.class.getName(), shadowOf(receiver).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(receiver).getNextStartedActivity());
    }

    /** J44: the picker keeps the preselection, searches by name, checks a contact and returns them all on OK. */
    @Test
    public void pickerSearchesChecksAndReturnsSelection() throws Exception {
        // Carl goes in as already selected, under the same selected extra the picker returns.
        ArrayList<ContactEntity> preselected = new ArrayList<>();
        ContactEntity carl = new ContactEntity();
        carl.setName("Carl");
        carl.setPhoneNumber("5554444");
        preselected.add(carl);
        ActivityController<SelectContactActivity> controller = Robolectric.buildActivity(SelectContactActivity.class,
                new Intent("2").putParcelableArrayListExtra("selected", preselected)).setup();
        SelectContactActivity picker = controller.get();
        Host.settle(500);

        ((EditText) picker.findViewById(R.id.edt_activity_selectcontact__search)).setText("smi");
        // The search smi matches only Alice Smith, so the filtered list has one row.
        StickyListHeadersListView list = picker.findViewById(R.id.contact_list);
        assertEquals(1, list.getAdapter().getCount());
        // The row view is built through the adapter and clicked, which checks Alice.
        list.getAdapter().getView(0, null, list.getWrappedList()).performClick();
        // Leaving for another app and coming back keeps the checks.
        controller.pause().stop().restart().start().resume();
        Host.settle(500);
        picker.findViewById(R.id.btn_activity_selectcontact_ok).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<BaseContactEntity> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("selected");
        ArrayList<String> names = new ArrayList<>();
        for (BaseContactEntity e : result) {
            names.add(e.getName());
        }
        // The result holds both the newly checked Alice and the preselected Carl, in the order
        // Alice Smith, Carl.
        assertEquals("[Alice Smith, Carl]", names.toString());
    }

    /**
     * Carries the event key the new-message screen listens for and a sticker payload.
     */
    private static EventBusEntity stickerEvent() {
        EventBusEntity event = new EventBusEntity("on_send_sticker_newsms", "sticker:1");
        return event;
    }

    /**
     * The app's alert dialogs show their message in sweet_content; several tests compare it with a
     * string resource.
     */
    private static String contentOf(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.sweet_content)).getText().toString();
    }
}
