package com.ixtaria.messenger.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.SMSForm;

import java.util.ArrayList;

/**
 * SMS-form packs on disk: each pack is a folder under the SMS-form folder holding
 * &lt;id&gt;/&lt;id&gt;.sqlite, a database with the table sms_form(id, content, gravity).
 */
public class SmsFormFiles {
    public static final String SMS_FORM_DIR = StoragePaths.ROOT_DIR + "/.nomedia/SMSForm";
    public static final String path = SMS_FORM_DIR;
    public static final String rootPath = SMS_FORM_DIR;
    public static final String smsFormDir = SMS_FORM_DIR;

    /**
     * The forms of one pack in id order; an unreadable pack gives an empty list.
     */
    public static ArrayList<SMSForm> readSmsForm(String sqlitePath, String packName) {
        ArrayList<SMSForm> forms = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(sqlitePath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("SELECT id, content, gravity FROM sms_form ORDER BY id", null);
            while (cursor.moveToNext()) {
                forms.add(new SMSForm(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            }
        } catch (Exception e) {
            Log.e("SmsFormFiles", "cannot read pack " + packName, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return forms;
    }
}
