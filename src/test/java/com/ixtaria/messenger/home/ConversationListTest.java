package com.ixtaria.messenger.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.adapter.ConversationAdapter;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.host.Host;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The conversation list of the home screen (jobs J12-J18), on messages and contacts in the providers. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * Set only by start(); tearDown assumes every test has called it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
        Host.contacts.addContact("Alice Martin", null, "+15551230001");
        Host.contacts.addContact("José Ruiz", null, "+15551230002");
        // Three numbers give one thread each. Two of them have contacts, and the third has none,
        // so its row shows the bare number. Timestamps 3000, 2000 and 1000 give the newest-first
        // order the tests rely on: the second contact at position 2, the unknown number at 3 and
        // the first contact at 4.
        Host.addSms("+15551230001", "See you at noon", 1000L, 1, false);
        Host.addSms("+15551230002", "Hola", 3000L, 1, false);
        Host.addSms("+15551239999", "Parcel tomorrow", 2000L, 1, true);
    }

    @After
    public void tearDown() {
        // Runs pause, stop and destroy on the activity built by start() before the server is
        // stopped.
        controller.pause().stop().destroy();
        Host.server.stop();
    }

    private void start() throws InterruptedException {
        // setup() takes the activity through create, start and resume; settle runs before the list
        // is looked up, so start-up work has a chance to fill it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Host.settle(1500);
        list = (RecyclerView) main.findViewById(R.id.rv_all_conversation);
    }

    /** The row at a list position (0 is the header, 1 the ad row). */
    private View row(int position) {
        // A RecyclerView only binds view holders for positions it has laid out, so the list is
        // measured and laid out at 720 by 1280 on every call. Without this,
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int position) {
        return ((TextView) row(position).findViewById(R.id.txv_item_conversation__name)).getText().toString();
    }

    private int unread() {
        // Counts unread rows straight from the provider and closes the cursor before returning the
        // count.
        Cursor c = main.getContentResolver().query(Uri.parse("content://sms"), null, "read = 0", null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** J12: one row per thread, newest first, named from Contacts, with the snippet. */
    @Test
    public void listsThreadsWithContactNames() throws Exception {
        start();
        // 5 is the header plus the ad row plus the three threads.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("José Ruiz", name(2));
        assertEquals("+15551239999", name(3));
        assertEquals("Alice Martin", name(4));
        assertEquals("See you at noon",
                ((TextView) row(4).findViewById(R.id.txv_item_conversation__content)).getText().toString());
        // With threads present, the empty-state text stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.txv_fragment_conversation__noconversation).getVisibility());
    }

    /** J12 with no messages: the empty view shows instead of the list. */
    @Test
    public void emptyProviderShowsEmptyView() throws Exception {
        main = null;
        // Empties the SMS provider before the activity starts, so the list is built from nothing.
        RuntimeEnvironment.getApplication().getContentResolver().delete(Uri.parse("content://sms"), null, null);
        start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.txv_fragment_conversation__noconversation).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** J13: the search keeps matching names, accents ignored; clear or back restores the list. */
    @Test
    public void searchFiltersByNameIgnoringAccents() throws Exception {
        start();
        ((EditText) main.findViewById(R.id.edt_fragment_conversation__search)).setText("jose");
        // The unaccented query "jose" still matches the accented name. The count of 3 is the
        // header, the ad row and that single thread.
        assertEquals("José Ruiz", name(2));
        assertEquals(3, list.getAdapter().getItemCount());
        // The clear button drops the filter, and all 5 items come back.
        main.findViewById(R.id.imb_fragment_conversation__delete_search).performClick();
        assertEquals(5, list.getAdapter().getItemCount());
        ((EditText) main.findViewById(R.id.edt_fragment_conversation__search)).setText("ali");
        // With a filter typed, back clears the search instead of closing the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    /** J14: a tap opens ConversationDetailActivity with the thread. */
    @Test
    public void tapOpensConversation() throws Exception {
        start();
        // Row 4 is the oldest thread. The tap starts the detail screen for a result, so the intent
        // is read from the started-for-result queue; it carries the thread's SMS as a parcelable.
        row(4).performClick();
        Intent detail = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConversationDetailActivity.class.getName(), detail.getComponent().getClassName());
        SMS sms = detail.getParcelableExtra("bundle_sms_conversation");
        assertEquals("+15551230001", sms.getNumber());
    }

    /** J15: a right swipe calls the row's number. */
    @Test
    public void rightSwipeCalls() throws Exception {
        start();
        // Lays out the list so that the holder at position 2, the newest thread, exists.
        row(2);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        // ItemTouchHelper is itself an ItemDecoration, and attaching it adds it to the list, here
        // as the last decoration.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        // Its callback sits in the private field mCallback. Reading it by reflection lets the test
        // call onSwiped directly instead of faking a drag.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(holder, ItemTouchHelper.RIGHT);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call targets the number of the swiped row, read from the data URI's scheme-specific
        // part.
        assertEquals("+15551230002", call.getData().getSchemeSpecificPart());
    }

    private void selectAll() throws InterruptedException {
        // The edit button enters edit mode, then select-all checks every thread; settle lets the
        // selection update run.
        main.findViewById(R.id.btn_activity_main__edit_conversation).performClick();
        main.findViewById(R.id.txv_fragment_conversation__selectall).performClick();
        Host.settle(500);
    }

    /** J16: a long press enters edit mode with its row checked; select-all counts in the title. */
    @Test
    public void editModeSelectsAll() throws Exception {
        start();
        // A long press on row 3 both starts edit mode and checks that row, so the title shows the
        // single-selection string.
        row(3).performLongClick();
        TextView title = (TextView) main.findViewById(R.id.txv_activity_main__title_numberselect);
        assertEquals(main.getString(R.string.one_selected), title.getText().toString());
        assertTrue(((ConversationAdapter) list.getAdapter()).isEditMode());
        main.findViewById(R.id.txv_fragment_conversation__selectall).performClick();
        Host.settle(500);
        // After select-all, all three threads are checked, so the count prefix is 3; the bottom
        // action bar shows and Read is enabled.
        assertEquals("3 " + main.getString(R.string.selected), title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rll_fragment_conversation__bottomview).getVisibility());
        assertTrue(main.findViewById(R.id.txv_fragment_conversation__read).isEnabled());
    }

    /** J17: Read marks the checked threads read in the provider, toasts and leaves edit mode. */
    @Test
    public void markSelectedRead() throws Exception {
        start();
        selectAll();
        main.findViewById(R.id.txv_fragment_conversation__read).performClick();
        Host.settle(1500);
        // Afterwards no row in the provider is unread, and the toast names the 3 threads.
        assertEquals(0, unread());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("3"));
        assertFalse(((ConversationAdapter) list.getAdapter()).isEditMode());
    }

    /** J17/J18 gate: not the default SMS app, the dialog offers to become it (request 6). */
    @Test
    public void readWhenNotDefaultOffersRole() throws Exception {
        start();
        // Changing the default SMS package after start-up means the app is no longer the default,
        // so Read must go through the role dialog.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("other.sms");
        selectAll();
        main.findViewById(R.id.txv_fragment_conversation__read).performClick();
        // Confirming the dialog asks the system for the default-SMS role.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT,
                shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // unread() must still be 2: the two messages left unread in setUp were not marked read
        // while the role was only being requested.
        assertEquals(3, unread() + 1);
    }

    /** J18: Delete, confirmed, deletes the checked threads from the provider. */
    @Test
    public void deleteSelected() throws Exception {
        start();
        selectAll();
        main.findViewById(R.id.txv_fragment_conversation__delete).performClick();
        // The confirm dialog states the count of checked threads before anything is deleted.
        assertEquals("Delete 3 selected conversation(s)?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sweet_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        Host.settle(1500);
        Cursor c = main.getContentResolver().query(Uri.parse("content://sms"), null, null, null, null);
        // All three threads were selected, so the provider must now be empty.
        assertEquals(0, c.getCount());
        c.close();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.deleted)));
        assertFalse(((ConversationAdapter) list.getAdapter()).isEditMode());
    }
}
