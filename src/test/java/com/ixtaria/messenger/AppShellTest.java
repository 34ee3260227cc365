package com.ixtaria.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixtaria.messenger.activity.IxtariaApplication;
import com.ixtaria.messenger.entity.LanguageEntity;
import com.ixtaria.messenger.service.SetDefaultAppService;
import com.ixtaria.messenger.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /** J01: a component's context carries the language chosen in AppPrefs. */
    @Test
    public void componentContextCarriesChosenLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IxtariaApplication);
        assertEquals("en", AppPrefs.getSelectedLanguage(app).getCode());
        AppPrefs.setSelectedLanguage(app, new LanguageEntity("Français", "fr"));

        SetDefaultAppService service = Robolectric.buildService(SetDefaultAppService.class).create().get();

        assertEquals("fr", service.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
