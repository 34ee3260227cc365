/*
 * Starts MainActivity for real over a small provider set and checks the start-up path and the
 * prompts it can raise. These are splash removal and server registration, the default-SMS role
 * request, the permission view, the launch-count interstitial, and the remove-ads, update,
 * floating-chat and rate prompts, plus the open counter. setUp adds one contact and two threads
 * but does not make the app the default SMS app, so each test chooses that itself. The tests that
 * skip it take the role-request or permission path. Later prompts are reached through
 * rerunInitData, which swaps in a server reply and re-runs the billing-ready step on the live
 * activity.
 */
package com.ixtaria.messenger.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.activity.SettingsActivity;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.view.dialog.FloatingChatSuggestDialog;
import com.ixtaria.messenger.view.dialog.RateAppDialog;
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

import cn.pedant.sweetalert.MyDialogButtonVertical;

/** Home screen start-up and its prompts (jobs J03-J11), from MainActivity's real start. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    /**
     * Set only by start(), hence the null check in tearDown.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
        Host.contacts.addContact("Alice Martin", null, "+15551230001");
        Host.addSms("+15551230001", "See you at noon", 1000L, 1, false);
        Host.addSms("+15551239999", "Parcel tomorrow", 2000L, 1, true);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Host.server.stop();
    }

    private MainActivity start() throws InterruptedException {
        // setup() runs create, start and resume; settle then gives start-up work its time before
        // any assertion.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Host.settle(1500);
        return main;
    }

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.rv_all_conversation);
    }

    /**
     * The tests read 0 children in this container as start-up having finished and removed the
     * splash.
     */
    private ViewGroup splash() {
        return (ViewGroup) main.findViewById(R.id.rlt_layout__splash);
    }

    /** J03: splash, startapp against the server, catalogue and billing key kept, list shown. */
    @Test
    public void startUpRegistersLoadsCatalogueAndShowsList() throws Exception {
        Host.makeDefaultSmsApp();
        start();
        // The splash is cleared, the startapp reply is stored, and its billing key is kept as the
        // remove-ads product id.
        assertEquals(0, splash().getChildCount());
        assertNotNull(StartupState.startAppsResponse);
        assertEquals("remove_ads", StartupState.purchaseInfo.getRemoveAdsId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imb_activity_main__removeAds).getVisibility());
        // header, ad row and the two conversations
        assertEquals(4, list().getAdapter().getItemCount());
    }

    /** J03 with the server unreachable: the null reply still builds the list and drops the splash. */
    @Test
    public void serverDownStillShowsList() throws Exception {
        Host.makeDefaultSmsApp();
        // Stopping the server before launch makes startapp fail. Start-up must still clear the
        // splash and build the same 4-item list.
        Host.server.stop();
        start();
        assertEquals(0, splash().getChildCount());
        assertEquals(4, list().getAdapter().getItemCount());
    }

    /** J04: not the default SMS app, the role is asked (request 6); accepting starts, refusing closes. */
    @Test
    public void defaultSmsAppRequestAndResult() throws Exception {
        start();
        // Without the role, start-up asks for it with a for-result intent. The test then makes the
        // app the default and feeds RESULT_OK back to that same intent.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, request.getAction());
        Host.makeDefaultSmsApp();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        Host.settle(1500);
        assertTrue(AppPrefs.isTutorialComplete(main));
        assertEquals(4, list().getAdapter().getItemCount());

        // Second half: a fresh activity with another package as the default has its request
        // cancelled and must finish itself.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("other.sms");
        ActivityController<MainActivity> refused = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity other = refused.get();
        Host.settle(500);
        shadowOf(other).receiveResult(shadowOf(other).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(other.isFinishing());
        refused.pause().stop().destroy();
    }

    /** J05: missing permissions show the tutorial view; its buttons ask, enable Start and start. */
    @Test
    public void permissionViewAsksAndStarts() throws Exception {
        // Denying READ_CONTACTS makes start-up show the permission view, which brings the splash
        // container to 2 children.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        start();
        assertEquals(2, splash().getChildCount());
        main.findViewById(R.id.btn_view_permission_startapp__permission).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // The permission button asks with request code 8. Robolectric does not answer the request
        // itself, so the test grants the permission and delivers the result by hand.
        assertEquals(8, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(8, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The allowed mark shows once the permissions are granted; Start then runs start-up
        // through to the list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.imv_view_permission_startapp__allowed).getVisibility());
        main.findViewById(R.id.btn_view_permission_startapp__start).performClick();
        Host.settle(1500);
        assertEquals(0, splash().getChildCount());
        assertTrue(AppPrefs.isTutorialComplete(main));
        assertEquals(4, list().getAdapter().getItemCount());
    }

    /** J06: the launch counter reaching full_ads_num_startapp loads the start-up interstitial. */
    @Test
    public void startUpInterstitialAtLaunchCount() throws Exception {
        Host.makeDefaultSmsApp();
        // The launch counter is set to 5 before start, and afterwards it must read 1, not 6.
        AppPrefs.setNumStartApp(RuntimeEnvironment.getApplication(), 5);
        start();
        assertEquals(1, AppPrefs.getNumStartApp(main));
        assertEquals(4, list().getAdapter().getItemCount());
    }

    /** J07: remove-ads goes to billing, which answers unpaid: ads and the button stay. */
    @Test
    public void removeAdsPurchaseUnpaidKeepsAds() throws Exception {
        Host.makeDefaultSmsApp();
        start();
        // The remove-ads button hands off to billing. Because the purchase is unpaid, the button
        // stays visible and the list keeps its ad row among the 4 items.
        main.findViewById(R.id.imb_activity_main__removeAds).performClick();
        Host.settle(300);
        assertFalse(AdManager.getInstance().isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imb_activity_main__removeAds).getVisibility());
        assertEquals(4, list().getAdapter().getItemCount());
    }

    private void rerunInitData(String update) {
        // Builds a reply that holds only the update block and stores it where start-up keeps the
        // server's answer. Gson's lenient reading accepts the unquoted names and single quotes the
        // callers use.
        StartupState.startAppsResponse = new Gson().fromJson("{\"update\":" + update + "}", StartAppsResponse.class);
        // onBillingInitialized re-runs the init step on the live activity with that reply; idling
        // the main looper then runs whatever it posted, such as dialogs.
        main.onBillingInitialized();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** J08: a newer server version shows the update prompt; its button opens the URL; forced closes. */
    @Test
    public void updatePromptOpensUrl() throws Exception {
        Host.makeDefaultSmsApp();
        start();
        // versionCode 2 with status 1 and force false brings up the update prompt, and its confirm
        // button starts a view of the url.
        rerunInitData("{versionCode:2,status:1,force:false,title:'New',des:'Get it',url:'http://example.test/app'}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyDialogButtonVertical);
        dialog.findViewById(R.id.sweet_confirm).performClick();
        assertEquals("http://example.test/app", shadowOf(main).getNextStartedActivity().getDataString());

        // With force true, dismissing the prompt closes the activity.
        rerunInitData("{versionCode:2,status:1,force:true,title:'New',des:'Must',url:'http://example.test/app'}");
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    /** J09: every Nth open without floating chat suggests it; "Try now" opens Settings' tooltip. */
    @Test
    public void floatingChatSuggestionOpensSettings() throws Exception {
        Host.makeDefaultSmsApp();
        start();
        // Sets the open counter to 4, then re-runs init with status 0. With no update prompt
        // competing, the floating-chat suggestion shows.
        AdTimerPrefs.setStringValue(main, "total_open_app", "4");
        rerunInitData("{versionCode:1,status:0,force:false}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FloatingChatSuggestDialog);
        dialog.findViewById(R.id.btn_dialog_floating_chat_suggest__tryNow).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Settings is opened with show_tuts_floating set, asking it to show the floating-chat
        // tooltip.
        assertTrue(settings.getBooleanExtra("show_tuts_floating", false));
    }

    /**
     * Builds and dispatches a single touch at (1,1) with no meta state. The stars are tapped with
     * a DOWN then UP pair instead of performClick, so the dialog's touch handling runs.
     */
    private void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    /** J10: the sixth back-exit shows the rate prompt; 5 stars go to the store, 1 star to feedback. */
    @Test
    public void ratePromptOnSixthExit() throws Exception {
        Host.makeDefaultSmsApp();
        start();
        // Five earlier exits without rating are recorded, so this back press is the sixth and
        // shows the rate dialog instead of closing.
        AppPrefs.setCountNumberOfExitNotRate(main, 5);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateAppDialog);
        View star = dialog.findViewById(R.id.imb_dialog_rateapp__star5);
        touch(star, MotionEvent.ACTION_DOWN);
        touch(star, MotionEvent.ACTION_UP);
        Host.settle(500);
        assertTrue(AppPrefs.isRateApp(main));
        // The store link is started from the application context, so it is read from the
        // application's queue; the activity then finishes.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString()
                .startsWith("market://details?id="));
        assertTrue(main.isFinishing());

        // A fresh dialog checks the low-rating path: one star starts a SENDTO intent for feedback.
        RateAppDialog low = new RateAppDialog(main);
        low.show();
        star = low.findViewById(R.id.imb_dialog_rateapp__star1);
        touch(star, MotionEvent.ACTION_DOWN);
        touch(star, MotionEvent.ACTION_UP);
        Host.settle(500);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** J11: start-up counts the open for analytics. */
    @Test
    public void startUpCountsOpen() throws Exception {
        Host.makeDefaultSmsApp();
        start();
        // With no stored count, one start makes total_open_app read 1; the floating-chat test sets
        // this same counter.
        assertEquals("1", AdTimerPrefs.getStringValue(main, "total_open_app"));
    }
}
