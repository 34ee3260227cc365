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
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Host.settle(1500);
        return main;
    }

    private RecyclerView list() {
        return (RecyclerView) main.findViewById(R.id.rv_all_conversation);
    }

    private ViewGroup splash() {
        return (ViewGroup) main.findViewById(R.id.rlt_layout__splash);
    }

    /** J03: splash, startapp against the server, catalogue and billing key kept, list shown. */
    @Test
    public void startUpRegistersLoadsCatalogueAndShowsList() throws Exception {
        Host.makeDefaultSmsApp();
        start();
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
        Host.server.stop();
        start();
        assertEquals(0, splash().getChildCount());
        assertEquals(4, list().getAdapter().getItemCount());
    }

    /** J04: not the default SMS app, the role is asked (request 6); accepting starts, refusing closes. */
    @Test
    public void defaultSmsAppRequestAndResult() throws Exception {
        start();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, request.getAction());
        Host.makeDefaultSmsApp();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        Host.settle(1500);
        assertTrue(AppPrefs.isTutorialComplete(main));
        assertEquals(4, list().getAdapter().getItemCount());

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
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        start();
        assertEquals(2, splash().getChildCount());
        main.findViewById(R.id.btn_view_permission_startapp__permission).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(8, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(8, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, main.findViewById(R.id.imv_view_permission_startapp__allowed).getVisibility());
        main.findViewById(R.id.btn_view_permission_startapp__start).performClick();
        Host.settle(1500);
        assertEquals(0, splash().getChildCount());
        assertTrue(AppPrefs.isTutorialComplete(main));
        assertEquals(4, list().getAdapter().getItemCount());
    }
}
