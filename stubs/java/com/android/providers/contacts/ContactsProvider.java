/*
 * Stand-in for Android's Contacts provider (authority com.android.contacts), which the host has not
 * got. A plain SQLite store of contacts and their phone numbers, answering the URIs the app reads:
 * the phone rows (data/phones), the data rows (phones and photos), the phone lookup by number, and a
 * contact's photo. Runs and tests register it with Robolectric.setupContentProvider.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class ContactsProvider extends ContentProvider {

    private Helper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    /**
     * Adds a contact with its numbers; photo is a file path or null. This is how a run or a test
     * fills the store, as the user's address book would.
     */
    public long addContact(String name, String photo, String... numbers) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues contact = new ContentValues();
        contact.put("display_name", name);
        contact.put("photo", photo);
        long id = db.insert("contacts", null, contact);
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put("contact_id", id);
            phone.put("number", number);
            db.insert("phones", null, phone);
        }
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (sortOrder != null) {
            // Localized collation is swapped for NOCASE here, so names sort case-insensitively
            // instead of by the locale's rules as on a device.
            sortOrder = sortOrder.replace("COLLATE LOCALIZED", "COLLATE NOCASE");
        }
        if (segments.get(0).equals("phone_lookup")) {
            return lookup(uri.getLastPathSegment(), projection);
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (segments.get(0).equals("data")) {
            builder.setTables(segments.size() > 1 && segments.get(1).equals("phones")
                    ? "phone_rows" : "data_rows");
        } else {
            builder.setTables("contact_rows");
            if (segments.size() > 1) {
                builder.appendWhere("_id = " + Long.parseLong(segments.get(1)));
            }
        }
        return builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    /** The contacts having a number that matches the looked-up one. */
    private Cursor lookup(String number, String[] projection) {
        String[] columns = projection != null ? projection
                : new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER};
        MatrixCursor result = new MatrixCursor(columns);
        Cursor phones = helper.getReadableDatabase().rawQuery(
                "SELECT contact_id, display_name, data1, photo_uri FROM phone_rows", null);
        try {
            while (phones.moveToNext()) {
                if (!PhoneNumberUtils.compare(number, phones.getString(2))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    switch (columns[i]) {
                        case ContactsContract.PhoneLookup._ID:
                            row[i] = phones.getLong(0);
                            break;
                        case ContactsContract.PhoneLookup.DISPLAY_NAME:
                            row[i] = phones.getString(1);
                            break;
                        case ContactsContract.PhoneLookup.NUMBER:
                            row[i] = phones.getString(2);
                            break;
                        case ContactsContract.PhoneLookup.PHOTO_URI:
                            row[i] = phones.getString(3);
                            break;
                    }
                }
                result.addRow(row);
            }
        } finally {
            phones.close();
        }
        return result;
    }

    /** Opens a contact's photo (contacts/<id>/photo). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = helper.getReadableDatabase().query("contacts", new String[]{"photo"},
                "_id = ?", new String[]{uri.getPathSegments().get(1)}, null, null, null);
        try {
            if (!cursor.moveToFirst() || cursor.getString(0) == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        } finally {
            cursor.close();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, addContact(values.getAsString("display_name"),
                null, values.getAsString("data1")));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0 for any URI, whereas Android's Contacts provider updates
        // the matching rows.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0, whereas Android's Contacts provider removes the matching
        // rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, whereas Android's Contacts provider returns the MIME type of
        // contacts, data rows and so on.
        return null;
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "contacts-standin.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " display_name TEXT, photo TEXT)");
            db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " contact_id INTEGER, number TEXT)");
            String photoUri = "CASE WHEN c.photo IS NULL THEN NULL"
                    + " ELSE 'content://com.android.contacts/contacts/' || c._id || '/photo' END";
            db.execSQL("CREATE VIEW contact_rows AS SELECT c._id AS _id, c.display_name AS display_name,"
                    + " c.display_name AS sort_key, 1 AS in_visible_group, " + photoUri + " AS photo_uri,"
                    + " EXISTS (SELECT 1 FROM phones p WHERE p.contact_id = c._id) AS has_phone_number"
                    + " FROM contacts c");
            db.execSQL("CREATE VIEW phone_rows AS SELECT p._id AS _id, c._id AS contact_id,"
                    + " c.display_name AS display_name, c.display_name AS sort_key, p.number AS data1,"
                    + " 'vnd.android.cursor.item/phone_v2' AS mimetype, 1 AS in_visible_group,"
                    + " 1 AS has_phone_number, " + photoUri + " AS photo_uri"
                    + " FROM phones p JOIN contacts c ON p.contact_id = c._id");
            db.execSQL("CREATE VIEW data_rows AS SELECT _id, contact_id, display_name, mimetype, data1"
                    + " FROM phone_rows UNION ALL SELECT -c._id, c._id, c.display_name,"
                    + " 'vnd.android.cursor.item/photo', c.photo FROM contacts c WHERE c.photo IS NOT NULL");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
