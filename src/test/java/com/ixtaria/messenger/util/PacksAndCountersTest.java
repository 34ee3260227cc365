/*
 * Robolectric tests of two helper classes. The first test covers SmsFormFiles, which reads message
 * templates from an SQLite pack file. The second covers AdTimerPrefs, whose differently named
 * setters and getters must read and write the same preference keys.
 */
package com.ixtaria.messenger.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixtaria.messenger.entity.SMSForm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PacksAndCountersTest {
    /**
     * Gives each test a fresh folder that is deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An SMS-form pack is read in id order; a file without the table gives no forms. */
    @Test
    public void readsSmsFormPack() throws Exception {
        File pack = new File(folder.getRoot(), "goodmorning.sqlite");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(pack, null);
        db.execSQL("CREATE TABLE sms_form(id INTEGER, content TEXT, gravity INTEGER)");
        // Rows are inserted with id 2 before id 1, so the checks show the reader returns them in
        // id order.
        db.insert("sms_form", null, row(2, "Good morning!", 17));
        db.insert("sms_form", null, row(1, "Rise and shine", 3));
        db.close();

        ArrayList<SMSForm> forms = SmsFormFiles.readSmsForm(pack.getPath(), "goodmorning");

        assertEquals(2, forms.size());
        assertEquals(1, forms.get(0).getId());
        assertEquals("Rise and shine", forms.get(0).getContent());
        // The second form read is the row with id 2, whose gravity was 17.
        assertEquals(17, forms.get(1).getGravity());

        File empty = new File(folder.getRoot(), "empty.sqlite");
        // A database that lacks the sms_form table yields an empty list rather than an error.
        SQLiteDatabase.openOrCreateDatabase(empty, null).close();
        assertTrue(SmsFormFiles.readSmsForm(empty.getPath(), "empty").isEmpty());
    }

    private static ContentValues row(int id, String content, int gravity) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("content", content);
        values.put("gravity", gravity);
        return values;
    }

    /** Names used by different screens read and write the same counters and ad timestamps. */
    @Test
    public void counterAliasesShareKeys() {
        Context context = RuntimeEnvironment.getApplication();
        // Before any first-use time is saved, the getter gives -1.
        assertEquals(-1, AdTimerPrefs.getFirstTimeUseApp(context));
        AdTimerPrefs.setFirstTimeUseNow(context);
        assertTrue(AdTimerPrefs.getFirstTimeUseApp(context) > 0);

        // A string key that was never written reads as "".
        assertEquals("", AdTimerPrefs.getStringValue(context, "purchase_count"));
        AdTimerPrefs.putString(context, "purchase_count", "2");
        assertEquals("2", AdTimerPrefs.getStringValue(context, "purchase_count"));

        AdTimerPrefs.setEventLogged(context, "First_Purchase");
        assertTrue(AdTimerPrefs.getFlag(context, "First_Purchase"));

        // Each setter here is paired with a differently named getter, and the pair must share one
        // key.
        AdTimerPrefs.setShowAdsAdModConversationTime(context, 1000L);
        assertEquals(1000L, AdTimerPrefs.getLastAdmobShowTime(context));
        AdTimerPrefs.setShowAdsAdsModTime(context, 2000L);
        assertEquals(2000L, AdTimerPrefs.getLastAdMobShowTime(context));
        AdTimerPrefs.setShowAdsConversationTime(context, 3000L);
        assertEquals(3000L, AdTimerPrefs.getLastFacebookShowTime(context));
        // The select-contact time is written by none of the calls above, so it still reads 0.
        assertEquals(0L, AdTimerPrefs.getShowAdsSelectContactTime(context));
    }
}
