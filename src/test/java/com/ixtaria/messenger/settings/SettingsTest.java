/*
 * Opens the settings screen the way the home screen does and checks what each setting changes:
 * switch states and stored preferences, the default-SMS role request, the overlay-permission
 * request, the language popup that recreates the screen, the store intents and the privacy page
 * served by the test server. Tests act through views and dialogs, then read results from
 * Robolectric shadows: started intents with their request codes, popups, posted notifications and
 * the WebView's last URL. Each test gets its own server, providers and default-SMS role from
 * setUp, and tearDown stops that server.
 */
package com.ixtaria.messenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtaria.messenger.activity.LaunchRedirectActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.activity.PrivacyActivity;
import com.ixtaria.messenger.activity.SettingsActivity;
import com.ixtaria.messenger.background.IncomingSmsTest;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.view.SwitchPanelView;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Jobs J49–J53: the settings screen, opened from the home screen's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The role is given before any screen opens; without it a settings screen refuses and sends
     * the user away, as the role test shows.
     */
    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** Opens Settings as the home screen's settings button does (request 1). */
    private ActivityController<SettingsActivity> openSettings(boolean tooltip) throws Exception {
        // Main is set up and settled so its startup work has run before the settings button is
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(600);
        ShadowActivity home = shadowOf(main);
        // Drains whatever the home screen started while launching, so the next intent taken is the
        // one from the settings click.
        while (home.getNextStartedActivity() != null) { }
        main.findViewById(R.id.imb_activity_main__setting).performClick();
        ShadowActivity.IntentForResult started = home.getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The extra is added to the very intent main built, so SettingsActivity receives that
        // intent plus the tooltip flag.
        return Robolectric.buildActivity(SettingsActivity.class,
                started.intent.putExtra("show_tuts_floating", tooltip)).setup();
    }

    /**
     * Each SwitchPanelView wraps a CompoundButton; tests click and read that inner button.
     */
    private static CompoundButton switchOf(Activity a, int id) {
        return ((SwitchPanelView) a.findViewById(id)).getSwcItemSettingSwitch();
    }

    /**
     * Returns the dialog after the click so the caller can still read its message.
     */
    private static Dialog clickDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        return dialog;
    }

    /** J49: the default-app switch cannot be turned off; the sound switch is stored and silences new-message notifications. */
    @Test
    public void defaultAppAndSoundSwitches() throws Exception {
        SettingsActivity settings = openSettings(false).get();
        CompoundButton defaultApp = switchOf(settings, R.id.swv_activity_settings__defaultapp);
        assertTrue(defaultApp.isChecked());
        // Clicking tries to give up the role; the screen answers with a dialog, and after
        // confirming, the switch is still checked.
        defaultApp.performClick();
        Dialog dialog = clickDialog(R.id.sweet_confirm);
        assertEquals(settings.getString(R.string.cannot_disable_default),
                ((TextView) dialog.findViewById(R.id.sweet_content)).getText().toString());
        assertTrue(defaultApp.isChecked());

        CompoundButton sound = switchOf(settings, R.id.swv_activity_settings__sound);
        // Sound starts off: the first click turns it on and stores it, and incoming-message
        // notifications then use a channel that has a sound.
        sound.performClick();
        assertTrue(AppPrefs.isSound(settings));
        assertNotNull(channelSoundOfIncomingSms());
        sound.performClick();
        assertFalse(AppPrefs.isSound(settings));
        assertNull(channelSoundOfIncomingSms());
    }

    /** An SMS arrives (SMS_DELIVER); the sound of the channel its notification is posted on. */
    private static Uri channelSoundOfIncomingSms() throws Exception {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Cancelled first so the poll below waits for this message's notification and not an
        // earlier one.
        manager.cancelAll();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", new Object[]{IncomingSmsTest.deliverPdu("84912345678", "Hello")}).putExtra("format", "3gpp"));
        // Polls up to 200 times, 100 ms each, until a notification is posted; if none comes,
        // get(0) throws and the test fails.
        for (int i = 0; i < 200 && shadowOf(manager).size() == 0; i++) {
            Host.settle(100);
        }
        // The sound is read from the channel the notification names, so a channel without sound
        // gives null.
        return manager.getNotificationChannel(shadowOf(manager).getAllNotifications().get(0).getChannelId()).getSound();
    }

    /** J49 when the default role was lost: the switch asks for it; without it, no settings. */
    @Test
    public void defaultSwitchAsksForTheRoleOnceLost() throws Exception {
        ActivityController<SettingsActivity> controller = openSettings(false);
        SettingsActivity settings = controller.get();
        // Another app takes the role while settings is open; pause and resume make the screen read
        // the role again.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
        controller.pause().resume();
        CompoundButton defaultApp = switchOf(settings, R.id.swv_activity_settings__defaultapp);
        assertFalse(defaultApp.isChecked());
        defaultApp.performClick();
        // The switch asks for the role with ACTION_CHANGE_DEFAULT under request code 6 and stays
        // unchecked until the answer arrives.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, request.intent.getAction());
        assertEquals(6, request.requestCode);
        assertFalse(defaultApp.isChecked());
        // The role is given before the result is delivered, as when the user accepts, so the
        // screen finds itself default on reading the result.
        Host.makeDefaultSmsApp();
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(defaultApp.isChecked());

        // Without the role a freshly built settings screen shows a dialog; confirming it finishes
        // the screen and starts LaunchRedirectActivity.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.other.sms");
        SettingsActivity refused = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        clickDialog(R.id.sweet_confirm);
        assertTrue(refused.isFinishing());
        assertEquals(LaunchRedirectActivity.class.getName(),
                shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }

    /** J50: with show_tuts_floating a tooltip points at the switch; turning it on asks for the overlay permission. */
    @Test
    public void floatingChatAsksForOverlayPermission() throws Exception {
        // Overlay permission withheld, so turning floating chat on has to ask for it.
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity settings = openSettings(true).get();
        // The tooltip is the latest popup the application saw, shown because the intent carried
        // show_tuts_floating true.
        PopupWindow tooltip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tooltip.isShowing());
        assertEquals(settings.getString(R.string.turn_on_this_switch_to_enable_floating_chat),
                ((TextView) tooltip.getContentView()).getText().toString());

        switchOf(settings, R.id.swv_activity_settings__floatingChat).performClick();
        clickDialog(R.id.sweet_confirm);
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(Uri.parse("package:" + settings.getPackageName()), request.intent.getData());
        // The permission screen is opened for this package under request code 17.
        assertEquals(17, request.requestCode);
        // Permission is granted but the result is RESULT_CANCELED; the switch still turns on, so
        // the screen checks the permission itself rather than the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(AppPrefs.isFloatingEnabled(settings));
        assertTrue(switchOf(settings, R.id.swv_activity_settings__floatingChat).isChecked());
    }

    /** J50 branches: cancelling the dialog leaves it off; with the permission held it turns on and off at once. */
    @Test
    public void floatingChatSwitchBranches() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        SettingsActivity settings = openSettings(false).get();
        CompoundButton floating = switchOf(settings, R.id.swv_activity_settings__floatingChat);
        floating.performClick();
        // Cancel leaves both the switch and the stored preference off.
        clickDialog(R.id.sweet_cancel);
        assertFalse(floating.isChecked());
        assertFalse(AppPrefs.isFloatingEnabled(settings));

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission already held there is no dialog: each click flips the stored value
        // at once.
        floating.performClick();
        assertTrue(AppPrefs.isFloatingEnabled(settings));
        floating.performClick();
        assertFalse(AppPrefs.isFloatingEnabled(settings));
    }

    /** J51: the popup stores the chosen language and the screen comes back in it; back restarts home in it. */
    @Test
    public void languageChoiceRecreatesTheScreenInIt() throws Exception {
        ActivityController<SettingsActivity> controller = openSettings(false);
        SettingsActivity settings = controller.get();
        settings.findViewById(R.id.rll_activity_setting__language).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Settles so the popup's RecyclerView lays out its rows before one is clicked.
        Host.settle(100);
        RecyclerView list = popup.getContentView().findViewById(R.id.rcv_popup_select_language__languageList);
        // The fourth row; the next checks show its code is de.
        list.getChildAt(3).performClick();
        assertFalse(popup.isShowing());
        assertEquals("de", AppPrefs.getSelectedLanguage(settings).getCode());
        // Half a second lets the recreate run; controller.get() then returns the new instance.
        Host.settle(500);

        SettingsActivity again = controller.get();
        assertNotSame(settings, again);
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Deutsch", ((TextView) again.findViewById(R.id.txv_activity_settings__languageName)).getText().toString());
        // The sound row's label, read inside its SwitchPanelView, shows resources now come from
        // the German strings.
        assertEquals("Ton", ((TextView) again.findViewById(R.id.swv_activity_settings__sound)
                .findViewById(R.id.txv_item_setting_switch__name)).getText().toString());
        again.onBackPressed();
        Intent home = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK makes home start afresh instead of reusing a screen built in the old
        // language.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals("Nachrichten", ((TextView) main.findViewById(R.id.txv_activity_main__title_numberselect)).getText().toString());
    }

    /** J52: rate opens the store page; share sends the store link through a chooser. */
    @Test
    public void rateAndShareApp() throws Exception {
        SettingsActivity settings = openSettings(false).get();
        settings.findViewById(R.id.txv_activity_settings__rateapp).performClick();
        // Rate is started through the application context, so it is read from the application's
        // shadow; share goes through the activity.
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());

        settings.findViewById(R.id.txv_activity_settings__shareapp).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + settings.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** J53: the privacy page loads from the server address; a load error closes the screen. */
    @Test
    public void privacyPageFromTheServer() throws Exception {
        SettingsActivity settings = openSettings(false).get();
        settings.findViewById(R.id.txv_activity_settings__privacy).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        WebView webView = privacy.findViewById(R.id.wbv_activity_privacy);
        ShadowWebView web = shadowOf(webView);
        String url = web.getLastLoadedUrl();
        // The URL is built from the server.url property that Host.startServer set, so it points at
        // this test's server.
        assertEquals(System.getProperty("server.url") + "ixtaria-privacy.html", url);
        // Fetching it shows the server serves the copied privacy file as HTML.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("<html"));
        }

        // An error fed to the screen's WebViewClient makes it blank the view and show a dialog
        // whose confirm closes the screen.
        web.getWebViewClient().onReceivedError(webView, -2, "offline", url);
        assertEquals("about:blank", web.getLastLoadedUrl());
        clickDialog(R.id.sweet_confirm);
        assertTrue(privacy.isFinishing());
    }
}
