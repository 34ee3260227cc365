/*
 * Persists app settings, counters and flags in SharedPreferences, one static set/get pair per key,
 * with no state held in the class itself. Most pairs share the "iMessage" file. The synced user
 * profile lives in "PREFERENCES_USER_SYNC". Sticker set ids live in "iMessageSetsSticker", stored
 * as a count under "leng" plus one id per string key "0", "1", and so on. Every write goes through
 * apply(), which updates the in-memory copy at once and saves to disk in the background, so a
 * getter called right after a setter already sees the new value. Each getter supplies its own
 * default for a missing key.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixtaria.messenger.entity.DeviceModel;
import com.ixtaria.messenger.entity.LanguageEntity;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.entity.entity_service.start_app.UserInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppPrefs {
    public static void setFirstDetailConversation(Context context, boolean is) {
        // Context.MODE_PRIVATE here and the literal mode 0 used further down are the same value,
        // so every accessor that names "iMessage" reads and writes one shared file.
        SharedPreferences sharedPrefs = context.getSharedPreferences("iMessage", Context.MODE_PRIVATE);
        Editor sharedPrefsEditor = sharedPrefs.edit();
        // The key keeps its "fisrt" spelling and must match the getter exactly. Otherwise reads
        // miss the stored value and fall back to the default true.
        sharedPrefsEditor.putBoolean("fisrt_detail_conversation", is).apply();
    }

    public static boolean isFirstDetailConversation(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("iMessage", Context.MODE_PRIVATE);
        // Defaults to true, so the first-visit state holds until something stores false.
        return sharedPrefs.getBoolean("fisrt_detail_conversation", true);
    }

    /**
     * The language is stored as a JSON LanguageEntity object, the form getSelectedLanguage reads.
     */
    public static void setSelectedLanguage(Context context, LanguageEntity language) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("iMessage", Context.MODE_PRIVATE);
        Editor sharedPrefsEditor = sharedPrefs.edit();
        Gson gson = new Gson();
        // Gson writes the entity's fields as a JSON string, and getSelectedLanguage parses it back
        // with LanguageEntityTypeToken.
        String languageEntity = gson.toJson(language);
        sharedPrefsEditor.putString("selected_language", languageEntity);
        sharedPrefsEditor.apply();
    }

    public static LanguageEntity getSelectedLanguage(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("iMessage", Context.MODE_PRIVATE);
        // A null default separates "never stored" from a stored string, so only the stored case is
        // parsed.
        String languageString = sharedPrefs.getString("selected_language", null);
        if (languageString != null) {
            try {
                Gson gson = new Gson();
                // The TypeToken subclass hands Gson the LanguageEntity type to build from the
                // JSON.
                Type type = new LanguageEntityTypeToken().getType();
                return gson.fromJson(languageString, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Malformed JSON gives the same English/"en" entity as a missing key, so callers
                // do not have to handle a parse failure.
                return new LanguageEntity("English", "en");
            }
        }
        return new LanguageEntity("English", "en");
    }

    public static void setCurrentConversation(Context context, String conversation) {
        // A null conversation is stored as "-1", the getter's default, so "-1" stands for both
        // "cleared" and "never set".
        if (conversation == null) {
            conversation = "-1";
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences("iMessage", Context.MODE_PRIVATE);
        Editor sharedPrefsEditor = sharedPrefs.edit();
        sharedPrefsEditor.putString("current_conversation", conversation);
        sharedPrefsEditor.apply();
    }

    public static String getCurrentConversation(Context context) {
        SharedPreferences sharedPrefs = context.getSharedPreferences("iMessage", Context.MODE_PRIVATE);
        return sharedPrefs.getString("current_conversation", "-1");
    }

    public static void setTimeDialogSetDefault(Context context, int time) {
        // Stores the int as given, and the getter returns 0 until something is stored.
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        editor.putInt("time_dialog_setdefault", time);
        editor.apply();
    }

    public static int getTimeDialogSetDefault(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("time_dialog_setdefault", 0);
    }

    public static void setSimSelected(Context context, int sim) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // The getter defaults to 1, so SIM 1 is reported until a choice is stored.
        editor.putInt("SIMSelected", sim).apply();
    }

    public static int getSimSelected(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("SIMSelected", 1);
    }

    public static void setNumBackConversationDetail(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // The value is stored as a count, and the getter returns 1 until a first write.
        editor.putInt("num_back_conversation_detail", time);
        editor.apply();
    }

    public static int getNumBackConversationDetail(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("num_back_conversation_detail", 1);
    }

    public static void setCountNumberOfExitNotRate(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Unlike the other counters, this one defaults to 5 in its getter, not 1.
        editor.putInt("CountNumberOfExitNotRate", time).apply();
    }

    public static int getCountNumberOfExitNotRate(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        // Returns 5 when nothing is stored.
        return shared.getInt("CountNumberOfExitNotRate", 5);
    }

    public static void setNumBackNewSms(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Same pattern as the other back counters: an int under its own key, with a default of 1.
        editor.putInt("num_back_new_sms", time);
        editor.apply();
    }

    public static int getNumBackNewSms(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("num_back_new_sms", 1);
    }

    public static void setNumShowSuggestRemoveAdsDialog(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Stored as an int count, and the getter returns 1 while the key is absent.
        editor.putInt("num_show_suggest_remove_ads_dialog", time);
        editor.apply();
    }

    public static int getNumShowSuggestRemoveAdsDialog(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("num_show_suggest_remove_ads_dialog", 1);
    }

    public static void setNumBackSetting(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Stored as an int count, with a default of 1 on read.
        editor.putInt("num_back_setting", time);
        editor.apply();
    }

    public static int getNumBackSetting(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("num_back_setting", 1);
    }

    public static void setReferer(Context context, String referer) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        editor.putString("referer", referer);
        editor.apply();
    }

    public static String getReferer(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        // Returns an empty string rather than null when no referer was stored.
        return shared.getString("referer", "");
    }

    public static void setNumBackSelectContact(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Stored as an int count, with a default of 1 on read.
        editor.putInt("num_back_select_contact", time);
        editor.apply();
    }

    public static int getNumBackSelectContact(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("num_back_select_contact", 1);
    }

    public static void setNumStartApp(Context context, int time) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Holds a start count. The getter returns 1 before the first write, so the first read
        // after install is 1, not 0.
        editor.putInt("num_startapp", time);
        editor.apply();
    }

    public static int getNumStartApp(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("num_startapp", 1);
    }

    public static void setRateApp(Context context, boolean translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // The getter defaults to false, so the flag reads false until true is stored.
        editor.putBoolean("RateApp", translation).apply();
    }

    public static boolean isRateApp(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("RateApp", false);
    }

    public static void setKeyboardHeight(Context context, int height) {
        SharedPreferences pref = context.getSharedPreferences("iMessage", 0);
        // The height is stored as given, and 0 comes back until a height has been saved.
        pref.edit().putInt("keyboardHeight", height).apply();
    }

    public static int getKeyboardHeight(Context context) {
        SharedPreferences pref = context.getSharedPreferences("iMessage", 0);
        return pref.getInt("keyboardHeight", 0);
    }

    public static void setFirstDownloadSticker(Context context, boolean translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Both first-download flags default to true in their getters and stay true until false is
        // stored.
        editor.putBoolean("first_DownloadSticker", translation);
        editor.apply();
    }

    public static boolean isFirstDownloadSticker(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("first_DownloadSticker", true);
    }

    public static void setFirstDownloadSmsForm(Context context, boolean translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        editor.putBoolean("first_DownloadSMSForm", translation);
        editor.apply();
    }

    public static boolean isFirstDownloadSmsForm(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("first_DownloadSMSForm", true);
    }

    public static void setConversationActivityRunning(Context context, boolean translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Activity-running flags persist in the file, so a stored true stays until it is set false
        // again. They default to false.
        editor.putBoolean("conversation_activity_running", translation);
        editor.apply();
    }

    public static boolean isConversationActivityRunning(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("conversation_activity_running", false);
    }

    public static void setNewSmsActivityRunning(Context context, boolean translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        editor.putBoolean("newsms_activity_running", translation);
        editor.apply();
    }

    public static boolean isNewSmsActivityRunning(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("newsms_activity_running", false);
    }

    public static void setConversationDetailActivityRunning(Context context, boolean translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        editor.putBoolean("conversationdetail_activity_running", translation);
        editor.apply();
    }

    public static boolean isConversationDetailActivityRunning(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("conversationdetail_activity_running", false);
    }

    public static void setCurrentSticker(Context context, int translation) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // The key is spelled "CurenSticker" and must match the getter. The getter's default is 2,
        // and addStickerHistory sets it to 0.
        editor.putInt("CurenSticker", translation);
        editor.apply();
    }

    public static int getCurrentSticker(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getInt("CurenSticker", 2);
    }

    public static void setSound(Context context, boolean is) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // The getter defaults to false, so sound reads as off until true is stored.
        editor.putBoolean("Sound", is).apply();
    }

    public static boolean isSound(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("Sound", false);
    }

    public static void setTutorialComplete(Context context, boolean isComplete) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Defaults to false in the getter, so the tutorial counts as not done until true is
        // stored.
        editor.putBoolean("tutorial_complete", isComplete);
        editor.apply();
    }

    public static boolean isTutorialComplete(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("tutorial_complete", false);
    }

    public static void setFloatingEnabled(Context context, boolean isEnabled) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        // Defaults to false in the getter.
        editor.putBoolean("floating_enable", isEnabled);
        editor.apply();
    }

    public static boolean isFloatingEnabled(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        return shared.getBoolean("floating_enable", false);
    }

    public static void saveDeviceModel(Context context, DeviceModel model) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        Editor editor = shared.edit();
        Gson gson = new Gson();
        // The model is serialized to JSON under "device_user_info", and getDeviceModel parses it
        // back with DeviceModelTypeToken.
        String object = gson.toJson(model);
        editor.putString("device_user_info", object);
        editor.apply();
    }

    public static DeviceModel getDeviceModel(Context context) {
        SharedPreferences shared = context.getSharedPreferences("iMessage", 0);
        // A null default marks "never saved", and in that case the method returns null without
        // parsing.
        String deviceLoginData = shared.getString("device_user_info", null);
        if (deviceLoginData != null) {
            Gson gson = new Gson();
            Type objectType = new DeviceModelTypeToken().getType();
            // Unlike getSelectedLanguage, no JsonSyntaxException is caught here, so a malformed
            // stored string throws to the caller.
            return gson.fromJson(deviceLoginData, objectType);
        }
        return null;
    }

    public static void saveUserInfo(Context context, UserInfo info) {
        // Uses its own preferences file, separate from "iMessage". On Android, putString with a
        // null value removes the key, so a null field in info reads back as null.
        SharedPreferences shared = context.getSharedPreferences("PREFERENCES_USER_SYNC", 0);
        Editor editor = shared.edit();
        // The sync id is stored under the key "facebook_id", which both getFacebookId and
        // getUserInfo read.
        editor.putString("facebook_id", info.getId_sync());
        editor.putString("name", info.getName());
        editor.putString("avatar", info.getAvatar());
        editor.putString("email", info.getEmail());
        editor.putString("birth_day", info.getBirth_day());
        editor.putString("country", info.getCountry());
        editor.apply();
    }

    public static String getFacebookId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_USER_SYNC", Context.MODE_PRIVATE);
        // Defaults to an empty string, while getUserInfo reads the same key with a null default.
        return prefs.getString("facebook_id", "");
    }

    public static UserInfo getUserInfo(Context context) {
        // Always returns a new UserInfo, even when nothing was saved, and in that case every field
        // is null.
        UserInfo info = new UserInfo();
        SharedPreferences prefs = context.getSharedPreferences("PREFERENCES_USER_SYNC", Context.MODE_PRIVATE);
        info.setId_sync(prefs.getString("facebook_id", null));
        info.setName(prefs.getString("name", null));
        info.setAvatar(prefs.getString("avatar", null));
        info.setEmail(prefs.getString("email", null));
        info.setBirth_day(prefs.getString("birth_day", null));
        info.setCountry(prefs.getString("country", null));
        return info;
    }

    public static void saveSetsStickers(Context context, ArrayList<SetsStickerInfo> listSetsSticker) {
        SharedPreferences prefs = context.getSharedPreferences("iMessageSetsSticker", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // Android applies clear() before the puts in the same edit, whatever the call order. Old
        // index keys from a longer list are therefore removed and not left behind.
        editor.clear();
        editor.putInt("leng", listSetsSticker.size());
        for (int i = 0; i < listSetsSticker.size(); i++) {
            // Each id is stored under its list index as a string key, so getSetsStickerIds can
            // read keys 0 to leng-1 in order.
            editor.putString(i + "", listSetsSticker.get(i).getSet_id());
        }
        editor.apply();
    }

    public static void addSetsSticker(Context context, String setStickerId) {
        SharedPreferences prefs = context.getSharedPreferences("iMessageSetsSticker", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        // clear() only takes effect on apply(), so the getSetsStickerIds call below still reads
        // the current stored list.
        editor.clear();
        ArrayList<String> listSetsSticker = getSetsStickerIds(context);
        ArrayList<String> listNewSets = new ArrayList<>();
        listNewSets.add(setStickerId);
        // The new id goes first and the existing ids follow in their old order. For example,
        // stored ["a","b"] plus "c" becomes "c","a","b" with leng 3. An id that is already present
        // is stored a second time.
        listNewSets.addAll(listSetsSticker);
        editor.putInt("leng", listNewSets.size());
        for (int i = 0; i < listNewSets.size(); i++) {
            editor.putString(i + "", listNewSets.get(i));
        }
        editor.apply();
    }

    public static ArrayList<String> getSetsStickerIds(Context context) {
        ArrayList<String> listSetsSticker = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("iMessageSetsSticker", Context.MODE_PRIVATE);
        // A missing or zero count returns an empty list right away.
        int leng = prefs.getInt("leng", 0);
        if (leng == 0) {
            return listSetsSticker;
        }
        for (int i = 0; i < leng; i++) {
            // A missing index key adds a null entry, so the list always has exactly leng elements.
            listSetsSticker.add(prefs.getString(i + "", null));
        }
        return listSetsSticker;
    }

    public static void saveSetsStickerIds(Context context, ArrayList<String> listSetsSticker) {
        SharedPreferences prefs = context.getSharedPreferences("iMessageSetsSticker", Context.MODE_PRIVATE);
        Editor editor = prefs.edit();
        editor.clear();
        // Same layout and full clear as saveSetsStickers, but from plain id strings.
        // loadSetsStickers uses it to write back a pruned list.
        editor.putInt("leng", listSetsSticker.size());
        for (int i = 0; i < listSetsSticker.size(); i++) {
            editor.putString(i + "", listSetsSticker.get(i));
        }
        editor.apply();
    }
}
