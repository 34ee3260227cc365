/*
 * Covers the conversation screen's panels and prompts, each test starting from open. open starts
 * the server, runs Host.install and makeDefaultSmsApp, and seeds a two-message thread. It then
 * clicks that thread in the main list and builds the conversation screen from the recorded intent.
 * The screen is kept in detail, which the helpers input, click, setButton and selectAll all read,
 * so they work only after open. Results of other screens are fed back with receiveResult, events
 * are posted straight to EventBus, and stop shuts the server after every test.
 */
package com.ixtaria.messenger.detail;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.activity.NewSMSActivity;
import com.ixtaria.messenger.activity.SearchSongActivity;
import com.ixtaria.messenger.activity.SelectContactActivity;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.BaseContactEntity;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.service.DownloadService;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.SmsFormFiles;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group D, second half (J28–J37): the conversation screen's panels, selection and prompts. */
@RunWith(RobolectricTestRunner.class)
public class Detail2Test {
    /**
     * Null until open runs; JUnit makes a new instance per test, so no screen carries over.
     */
    private ConversationDetailActivity detail;

    @After
    public void stop() {
        Host.server.stop();
    }

    /** From the launcher's list: the thread of +15551230001 opens in the conversation screen. */
    private ConversationDetailActivity open() throws Exception {
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
        // Both messages come from one number, 60 and 30 seconds before now, so Hello there sorts
        // before Hi back, the order the copy check expects.
        Host.addSms("+15551230001", "Hello there", System.currentTimeMillis() - 60000, 1, false);
        Host.addSms("+15551230001", "Hi back", System.currentTimeMillis() - 30000, 2, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Host.settle(3000);
        RecyclerView list = main.findViewById(R.id.rv_all_conversation);
        // Only the list is laid out, not the whole window, which is enough for its rows to exist.
        layout(list);
        list.findViewById(R.id.rll_item_conversation__root).performClick();
        Host.settle(300);
        // Robolectric does not launch the started screen, so it is built here from the intent the
        // click recorded.
        detail = Robolectric.buildActivity(ConversationDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Host.settle(2000);
        return detail;
    }

    private static void layout(View view) {
        // Zero for both specs is an UNSPECIFIED measure, so the view sizes itself freely; layout
        // then fixes its bounds at 720 by 1280 anyway.
        view.measure(0, 0);
        view.layout(0, 0, 720, 1280);
    }

    private String input() {
        return ((TextView) detail.findViewById(R.id.edt_activity_detail_conversation__content_message)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        detail.findViewById(id).performClick();
        // Every click waits 1500 ms, so a test that adds its own settle waits the sum, for example
        // 3000 ms after opening a panel.
        Host.settle(1500);
    }

    /** The locked page's button of the set whose page shows this name. */
    private Button setButton(String name) {
        ViewPager pager = detail.findViewById(R.id.pv_functionview_smsform__page_sets_sticker);
        // Only the pages the ViewPager keeps attached are searched, so the wanted set must be the
        // current page or one held beside it. Pages without the name view are skipped by the null
        // check.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            TextView title = page.findViewById(R.id.tv_item_page_sets_sms_form_lock__name_sets);
            if (title != null && title.getText().toString().equals(name)) {
                return page.findViewById(R.id.bt_item_page_sets_sms_form_lock__download);
            }
        }
        throw new AssertionError("no locked page " + name);
    }

    /** Long-presses the first message row, then checks every message with select-all. */
    private void selectAll() throws InterruptedException {
        RecyclerView messages = detail.findViewById(R.id.rv_activity_detail_conversation__messagelist);
        layout(messages);
        // Child index 1 of the laid-out list is long-pressed to enter selection, then select-all
        // checks the rest. Tests call this before each action, so each action starts from a new
        // selection.
        messages.getChildAt(1).performLongClick();
        Host.settle(500);
        click(R.id.txv_activity_detail_conversation__selectall);
    }

    /** J28, J29 (free set) and J36: a free set downloads from the server, the panel reloads, a tap inserts a form. */
    @Test
    public void freeFormSetDownloadsAndItsTemplateGoesIntoTheInput() throws Exception {
        open();
        click(R.id.imv_activity_detail_conversation__smsform);
        Host.settle(1500);
        Button download = setButton("Good morning");
        // A free set shows Download, while the Birthday set in the next test shows its price.
        assertEquals("Download", download.getText().toString());
        download.performClick();
        Host.settle(100);
        // Android creates the download service that the app started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        Host.settle(4000);
        assertTrue(new File(SmsFormFiles.SMS_FORM_DIR, "goodmorning/goodmorning.sqlite").exists());

        GridView grid = detail.findViewById(R.id.grid_view_sms_form);
        // Clicks grid position 1 with no view, so the listener must work from the position alone;
        // its template lands in the still empty input.
        grid.performItemClick(null, 1, 1);
        assertEquals("Rise and shine, the coffee is waiting.", input());
        click(R.id.img_functionview_smsform__next_sets);
        // Moving to the next set clears what the form put in the input.
        assertEquals("", input());
    }

    /** J29 (paid set): the purchase goes to billing for the tapped set; the stand-in answers unpaid. */
    @Test
    public void paidFormSetGoesToBillingAndStaysLocked() throws Exception {
        open();
        click(R.id.imv_activity_detail_conversation__smsform);
        Host.settle(1500);
        Button buy = setButton("Birthday");
        assertEquals("1 $", buy.getText().toString());
        buy.performClick();
        Host.settle(1000);
        // ShadowLog keeps the app's log calls, so any entry under onBillingError shows the
        // purchase reached billing and came back with an error.
        assertFalse(ShadowLog.getLogsForTag("onBillingError").isEmpty());
        // No folder for the set means nothing was downloaded for it.
        assertFalse(new File(SmsFormFiles.SMS_FORM_DIR, "birthday").exists());
    }

    /** J30: the music panel lists the server's playlists; a song's send button puts its link in the input. */
    @Test
    public void musicPanelSendsASongLink() throws Exception {
        open();
        // Another conversation screen opened and closed meanwhile leaves this screen's panel its own input.
        Robolectric.buildActivity(ConversationDetailActivity.class, detail.getIntent()).setup().pause().stop().destroy();
        Host.settle(1000);
        click(R.id.imv_activity_detail_conversation__music);
        Host.settle(1500);
        GridView albums = detail.findViewById(R.id.grv_item_page_share_music__list_album);
        albums.performItemClick(null, 0, 0);
        Host.settle(1500);
        RecyclerView songs = detail.findViewById(R.id.rcv_item_page_share_music__list_song_in_album);
        layout(songs);
        songs.getChildAt(0).findViewById(R.id.img_item_song_inlist_album__send).performClick();
        // A song goes into the input as its title, then its link on the next line.
        assertEquals("Summer Love\nwww.youtube.com/watch?v=pOpSong0001", input());
    }

    /** J31: the search screen finds songs on the server; the chosen one comes back into the input. */
    @Test
    public void songSearchResultIsAppendedToTheInput() throws Exception {
        open();
        click(R.id.imv_activity_detail_conversation__music);
        Host.settle(1500);
        click(R.id.img_functionview_share_music__search);
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        // The search screen must be started for a result with request code 7, and this same
        // request is answered below.
        assertEquals(7, request.requestCode);
        // Robolectric only records the start, so the search screen is built by hand from that
        // intent.
        SearchSongActivity search = Robolectric.buildActivity(SearchSongActivity.class, request.intent).setup().get();
        ((TextView) search.findViewById(R.id.edt_activity_search_song__search)).setText("love");
        search.findViewById(R.id.tv_activity_search_song__search).performClick();
        Host.settle(1500);
        RecyclerView results = search.findViewById(R.id.rcv_activity_search_song__list_result_song);
        layout(results);
        assertEquals(2, results.getAdapter().getItemCount());
        results.getChildAt(0).findViewById(R.id.img_item_song_search__send).performClick();
        // The send button sets a result and finishes; the result code and intent it left are read
        // from its shadow below.
        assertTrue(search.isFinishing());

        ((TextView) detail.findViewById(R.id.edt_activity_detail_conversation__content_message)).setText("Listen:");
        shadowOf(detail).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The result is appended: with Listen: already in the box, the input becomes Listen:, a
        // newline, then the song's title and link.
        assertEquals("Listen:\nSummer Love\nwww.youtube.com/watch?v=pOpSong0001", input());
    }

    /** J32: the contact icon opens the picker with action "4"; the contacts chosen come back as lines. */
    @Test
    public void sharedContactsAreAppendedAsLines() throws Exception {
        open();
        click(R.id.imv_activity_detail_conversation__contact);
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SelectContactActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("4", request.intent.getAction());
        ArrayList<BaseContactEntity> chosen = new ArrayList<>();
        BaseContactEntity alice = new BaseContactEntity();
        alice.setName("Alice Martin");
        alice.setPhoneNumber("+15551230001");
        chosen.add(alice);
        // Chosen contacts come back as a parcelable list under the selected extra.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selected", chosen));
        // On an empty box, one contact becomes a newline, then [name : number], then a newline.
        assertEquals("\n[Alice Martin : +15551230001]\n", input());
    }

    /** J33: selected messages are copied, forwarded, and deleted from the provider. */
    @Test
    public void selectedMessagesAreCopiedForwardedAndDeleted() throws Exception {
        open();
        selectAll();
        click(R.id.txv_activity_detail_conversation__copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts each selected message's text on the clipboard followed by a newline, oldest
        // first.
        assertEquals("Hello there\nHi back\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        selectAll();
        click(R.id.txv_activity_detail_conversation__forward);
        Intent forward = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewSMSActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getBooleanExtra("Forward sms", false));

        selectAll();
        click(R.id.txv_activity_detail_conversation__delete);
        // Delete asks for confirmation first; the dialog's confirm button must be pressed before
        // anything is removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.sweet_confirm).performClick();
        Host.settle(2000);
        Cursor left = detail.getContentResolver().query(Uri.parse("content://sms"), null, null, null, null);
        // A query with no projection or filter counts every SMS left in the provider, and that
        // count must be zero.
        assertEquals(0, left.getCount());
        left.close();
        assertEquals(detail.getString(R.string.deleted_messages), ShadowToast.getTextOfLatestToast());
    }

    /** J34: tapping an image message shows it full screen; its back button closes it. */
    @Test
    public void imageMessageOpensFullScreen() throws Exception {
        open();
        String name = "1700000000000.jpg";
        new File(StoragePaths.IMAGE_DIR).mkdirs();
        new FileOutputStream(new File(StoragePaths.IMAGE_DIR, name)).close();
        // Posts the ON_SHOW_FULL_IMAGEVIEW event with a null bitmap and the file's path; the empty
        // file only has to exist at that path.
        EventBus.getDefault().post(new EventBusEntity(EventBusEntity.ON_SHOW_FULL_IMAGEVIEW, (android.graphics.Bitmap) null, StoragePaths.IMAGE_DIR + "/" + name));
        Host.settle(500);
        View layer = detail.findViewById(R.id.rll_activity_detail_conversation__showimage);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals(name, ((TextView) layer.findViewById(R.id.txv_show_full_image__imagename)).getText().toString());
        layer.findViewById(R.id.imb_show_full_image__back).performClick();
        // Back removes the image views from the layer rather than hiding them, so the caption can
        // no longer be found.
        assertEquals(null, layer.findViewById(R.id.txv_show_full_image__imagename));
    }

    /** J35: the upload events fill the status bar with the progress, then the outcome. */
    @Test
    public void uploadBarShowsProgressThenOutcome() throws Exception {
        open();
        TextView status = detail.findViewById(R.id.txv_activity_detail_conversation__uploadstatus);
        // Each check follows its post with no settle, so the update must happen during post. With
        // counts 0 and 0 and a total of 2, the bar reads the text, a space and 0/2.
        EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", 0, 0, 2));
        assertEquals("Uploading... 0/2", status.getText().toString());
        EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Upload finished", 1, 1, 2));
        // With 1, 1 and 2, the bar reads the text, the success label, 1, the failed label and 1.
        assertEquals("Upload finished" + detail.getString(R.string.success) + 1 + detail.getString(R.string.failed) + 1, status.getText().toString());
    }

    /** J37: on the third send the app asks again to be the default SMS app; the answer resets the count. */
    @Test
    public void thirdSendAsksToBecomeDefault() throws Exception {
        open();
        // Another app has taken the role while the screen is open.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
        for (int i = 0; i < 3; i++) {
            ((TextView) detail.findViewById(R.id.edt_activity_detail_conversation__content_message)).setText("text " + i);
            click(R.id.imgbtn_activity_detail_conversation__sendmsg);
        }
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, request.intent.getAction());
        // The third send must start the platform's change-default request with request code 6.
        assertEquals(6, request.requestCode);
        // Declining with RESULT_CANCELED and no data still resets the stored count to 0.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, AppPrefs.getTimeDialogSetDefault(detail));
    }
}
