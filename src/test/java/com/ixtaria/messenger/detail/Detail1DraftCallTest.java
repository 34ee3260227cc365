/*
 * Checks two conversation-screen behaviours. The thread's draft comes back in the input and is
 * saved again on leaving, and the call and info buttons launch the dialer and the contact card.
 * Each test starts the local server and installs Host, then seeds the provider before opening the
 * screen. tearDown stops the server.
 */
package com.ixtaria.messenger.detail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.host.Host;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail1DraftCallTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J21: the thread's draft comes back in the input; back saves the edited text as the one draft. */
    @Test
    public void draftRestoredAndSavedOnBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Host.addSms("+15551230001", "Are we still meeting?", 1000000L, 1, true);
        // Only one message is stored, so the first row's thread_id belongs to that thread.
        Cursor c = app.getContentResolver().query(Uri.parse("content://sms"), new String[]{"thread_id"}, null, null, null);
        c.moveToFirst();
        ContentValues draft = new ContentValues();
        draft.put("thread_id", c.getString(0));
        draft.put("body", "Half written");
        c.close();
        // The draft goes in through the provider's draft URI and is tied to the thread by its
        // thread_id.
        app.getContentResolver().insert(Uri.parse("content://sms/draft"), draft);

        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();
        EditText input = (EditText) detail.findViewById(R.id.edt_activity_detail_conversation__content_message);
        assertEquals("Half written", input.getText().toString());
        input.setText("Half written, now longer");
        // Back must save the edited text in place of the old draft.
        detail.onBackPressed();

        Cursor drafts = app.getContentResolver().query(Uri.parse("content://sms/draft"), new String[]{"body"}, null, null, null);
        // A single row shows the draft was replaced rather than added beside the old one.
        assertEquals(1, drafts.getCount());
        drafts.moveToFirst();
        assertEquals("Half written, now longer", drafts.getString(0));
        drafts.close();
        assertEquals(detail.getString(R.string.message_saved_as_drag), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The default is true, so a missing extra fails just as a true one would.
        assertFalse(shadowOf(detail).getResultIntent().getBooleanExtra("show_remove_ads_dialog", true));
    }

    /** J22: the call button dials the thread's number; the info button opens the known contact's card. */
    @Test
    public void callAndContactCard() throws Exception {
        // The contact's id is kept to match against the card's URI.
        long contact = Host.contacts.addContact("Alice Martin", null, "+15551230001");
        Host.addSms("+15551230001", "Are we still meeting?", 1000000L, 1, true);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();

        detail.findViewById(R.id.imb_activity_detail_conversation__call).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Uri.encode turns the plus into %2B, so the dialled URI must carry the number encoded the
        // same way.
        assertEquals("tel:" + Uri.encode("+15551230001"), call.getDataString());

        detail.findViewById(R.id.imb_activity_detail_conversation__userinfo).performClick();
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, card.getAction());
        // Only the ending is checked, the contact's id, whatever authority comes before it.
        assertTrue(card.getDataString().endsWith("/contacts/" + contact));
    }
}
