/*
 * Robolectric tests of the app shell: one checks that a service's resources follow the language
 * stored in AppPrefs, the other that the launcher activity forwards to MainActivity and finishes.
 * The second starts the Host server and runs its install and default-SMS steps before the launcher
 * is built, and stops the server at its end.
 */
package com.ixtaria.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.ixtaria.messenger.activity.IxtariaApplication;
import com.ixtaria.messenger.activity.LaunchRedirectActivity;
import com.ixtaria.messenger.activity.MainActivity;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.entity.LanguageEntity;
import com.ixtaria.messenger.service.SetDefaultAppService;
import com.ixtaria.messenger.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /** J01: a component's context carries the language chosen in AppPrefs. */
    @Test
    public void componentContextCarriesChosenLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IxtariaApplication);
        // The preference must start as English, so that setting French below is a real change.
        assertEquals("en", AppPrefs.getSelectedLanguage(app).getCode());
        AppPrefs.setSelectedLanguage(app, new LanguageEntity("Français", "fr"));

        // Built after the preference is written, so its resources can reflect the new choice.
        SetDefaultAppService service = Robolectric.buildService(SetDefaultAppService.class).create().get();

        assertEquals("fr", service.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** J02: the launcher starts MainActivity and finishes; MainActivity comes up with the stand-ins. */
    @Test
    public void launcherStartsMainActivityAndFinishes() throws Exception {
        Host.startServer();
        Host.install();
        Host.makeDefaultSmsApp();
        LaunchRedirectActivity launcher = Robolectric.buildActivity(LaunchRedirectActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();

        // Robolectric records started activities instead of launching them; the next recorded one
        // must name MainActivity.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The recorded intent is reused, so MainActivity gets the same intent the launcher sent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started).setup();
        // isShown is true only when the decor view and all its parents are visible after setup.
        assertTrue(main.get().getWindow().getDecorView().isShown());
        Host.server.stop();
    }
}
