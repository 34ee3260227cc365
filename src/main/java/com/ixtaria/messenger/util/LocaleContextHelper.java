package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixtaria.messenger.entity.LanguageEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Applies the language chosen in AppPrefs to a context. The application calls wrap and the base
 * activity and service call wrapContext; both do the same.
 */
public class LocaleContextHelper {

    public static Context wrap(Context context) {
        return wrapContext(context);
    }

    /**
     * Returns a context whose configuration carries the selected language, so every resource
     * looked up through it comes in that language.
     */
    public static Context wrapContext(Context context) {
        Locale locale = new Locale(AppPrefs.getSelectedLanguage(context).getCode());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Applies the language to the resources of an already created component; callers recreate
     * the screen afterwards.
     */
    public static void setLocale(Context context, LanguageEntity language) {
        Locale locale = new Locale(language.getCode());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static ArrayList<LanguageEntity> getLanguages() {
        ArrayList<LanguageEntity> languages = new ArrayList<>();
        languages.add(new LanguageEntity("English", "en"));
        languages.add(new LanguageEntity("Español", "es"));
        languages.add(new LanguageEntity("Français", "fr"));
        languages.add(new LanguageEntity("Deutsch", "de"));
        languages.add(new LanguageEntity("Português", "pt"));
        languages.add(new LanguageEntity("Tiếng Việt", "vi"));
        return languages;
    }
}
