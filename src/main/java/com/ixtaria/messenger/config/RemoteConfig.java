/*
 * Wraps one Firebase Remote Config instance that supplies ad placement switches, counters and
 * timing values. The constructor loads in-app defaults from an XML resource, fetchConfig fetches
 * remote values, and ConfigCompleteListener activates them, after which the getters read the
 * activated values. Integer getters parse string values and fall back to a hard-coded number when
 * parsing fails. Boolean getters fall back to true when reading throws.
 */
package com.ixtaria.messenger.config;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.talk.ms.tk.R;

public class RemoteConfig {

    private static final String TAG = "com.ixtaria.messenger.f.x";
    private static RemoteConfig instance;

    /**
     * Package-private so ConfigCompleteListener can call activateFetched on it.
     */
    FirebaseRemoteConfig firebaseConfig;

    /**
     * Private constructor: instances come only from getInstance, so the settings and defaults are
     * applied once.
     */
    private RemoteConfig() {
        firebaseConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();
        firebaseConfig.setConfigSettings(firebaseRemoteConfigSettings);
        // Keys missing from a fetch take their values from this resource, not from the getters'
        // fallback numbers.
        firebaseConfig.setDefaults(R.xml.remote_config_default);

    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    /**
     * Listeners registered against the activity are removed when it stops, so a fetch that
     * completes after that is neither activated nor reported.
     */
    public void fetchConfig(Activity activity) {
        // In seconds: a cached fetch younger than one hour is reused, and developer mode lowers
        // this to zero. The constructor turns developer mode off, so the one-hour value applies
        // there.
        long cacheExpiration = 3600;
        if (firebaseConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // A failed fetch reaches both listeners: onComplete sees an unsuccessful task, and
        // onFailure receives the exception.
        firebaseConfig.fetch(cacheExpiration)
                .addOnCompleteListener(activity, new ConfigCompleteListener(this))
                .addOnFailureListener(activity, new ConfigFailureListener(this));
    }

    /**
     * Parses the remote string; a value such as "abc" throws NumberFormatException and the
     * fallback 3 is returned. This getter catches any Exception, while the other integer getters
     * catch only NumberFormatException.
     */
    public int getFullAdsBackConversationDetailCount() {
        int numBack = 3;
        try {
            String stringValue = firebaseConfig.getString("full_ads_num_back_conversation_detail");
            return Integer.parseInt(stringValue);
        } catch (Exception ex) {
        }
        return numBack;
    }

    /**
     * Same parse-with-fallback pattern with fallback 1; only NumberFormatException is caught, so
     * other exceptions from the read reach the caller.
     */
    public int getFullAdsBackSelectContactCount() {
        int numBack = 1;
        try {
            String stringValue = firebaseConfig.getString("full_ads_num_back_select_contact");
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException ex) {
        }
        return numBack;
    }

    public int getFullAdsBackSettingCount() {
        int numBack = 1;
        try {
            String stringValue = firebaseConfig.getString("full_ads_num_back_setting");
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException ex) {
        }
        return numBack;
    }

    /**
     * Fallback 2 when the value does not parse.
     */
    public int getFullAdsBackNewSmsCount() {
        int numBack = 2;
        try {
            String stringValue = firebaseConfig.getString("full_ads_num_back_new_sms");
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException ex) {
        }
        return numBack;
    }

    /**
     * Fallback 5 when the value does not parse.
     */
    public int getFullAdsStartAppCount() {
        int count = 5;
        try {
            String value = firebaseConfig.getString("full_ads_num_startapp");
            return Integer.parseInt(value);
        } catch (NumberFormatException ex) {
        }
        return count;
    }

    /**
     * Returns the activated boolean; if reading throws, true is returned so the placement stays
     * on.
     */
    public boolean isFullAdsBackConversationDetailShown() {
        try {
            return firebaseConfig.getBoolean("full_ads_show_back_conversation_detail");
        }
        catch (Exception ignore) {

        }
        return true;
    }

    public boolean isFullAdsBackSelectContactShown() {
        try {
            return firebaseConfig.getBoolean("full_ads_show_back_select_contact");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isFullAdsBackSettingShown() {
        try {
            return firebaseConfig.getBoolean("full_ads_show_back_setting");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isFullAdsBackNewSmsShown() {
        try {
            return firebaseConfig.getBoolean("full_ads_show_back_new_sms");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isFullAdsStartAppShown() {
        try {
            return firebaseConfig.getBoolean("full_ads_show_startapp");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isNativeAdsConversationShown() {
        try {
            return firebaseConfig.getBoolean("native_ads_show_conversation");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isNativeAdsNewSmsShown() {
        try {
            return firebaseConfig.getBoolean("native_ads_show_new_sms");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isBannerAdsConversationDetailShown() {
        try {
            return firebaseConfig.getBoolean("banner_ads_show_conversation_detail");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isBannerAdsSettingShown() {
        try {
            return firebaseConfig.getBoolean("banner_ads_show_setting");
        } catch (Exception ignore) {

        }
        return true;
    }

    public boolean isBannerAdsSelectContactShown() {
        try {
            return firebaseConfig.getBoolean("banner_ads_show_select_contact");
        } catch (Exception ignore) {

        }
        return true;
    }

    /**
     * Fallback 3 when the value does not parse.
     */
    public int getSuggestRemoveAdsDialogCount() {
        int numSuggest = 3;
        try {
            String stringValue = firebaseConfig.getString("num_show_suggest_remove_ads_dialog");
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException ex) {
        }
        return numSuggest;
    }

    /**
     * Fallback 1. No range is applied, so "-2" returns -2.
     */
    public int getNativeAdsConversationPosition() {
        int numSuggest = 1;
        try {
            String stringValue = firebaseConfig.getString("native_ads_conversation_position");
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException ex) {
        }
        return numSuggest;
    }

    public int getSuggestFloatingChatFeatureCount() {
        int count = 2;
        try {
            String stringValue = firebaseConfig.getString("num_show_suggest_floating_chat_feature");
            return Integer.parseInt(stringValue);
        } catch (NumberFormatException ex) {
        }
        return count;
    }

    public boolean isBannerAdsFloatingChatShown() {
        try {
            return firebaseConfig.getBoolean("banner_ads_show_floating_chat");
        }
        catch (Exception ignore) {

        }
        return true;
    }


    /**
     * Same as the other boolean getters, but prints the stack trace before returning true.
     */
    public boolean isStartAppViewPermissionEnabled() {
        try {
            return firebaseConfig.getBoolean("permission_startapp_view_enable");
        }
        catch (Exception ignore) {
            ignore.printStackTrace();
        }
        return true;
    }

    /**
     * Parsed the same way: "600" yields 600, and any exception yields 300.
     */
    public int getAdsNextTimeSeconds() {
        int interval = 300;
        try {
            String stringValue = firebaseConfig.getString("time_show_ads_next");
            return Integer.parseInt(stringValue);
        } catch (Exception ignore) {
        }
        return interval;
    }
}
