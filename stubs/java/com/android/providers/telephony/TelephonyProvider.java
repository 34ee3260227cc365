/*
 * Stand-in for Android's SMS/MMS provider (authorities sms, mms, mms-sms), which the host has not got.
 * A plain SQLite store with the columns the app reads: sms rows, mms rows with their parts and
 * addresses, and the complete-conversations view that joins both. Inserts without a thread get the
 * thread of the same address, or a new one, as the real provider does. Runs and tests register it
 * under each authority with Robolectric.setupContentProvider.
 */
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class TelephonyProvider extends ContentProvider {

    private static final int TYPE_DRAFT = 3;

    private Helper helper;

    @Override
    public boolean onCreate() {
        // The providers of the three authorities open the same database file.
        helper = new Helper(getContext());
        return true;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table(uri));
        String where = where(uri);
        if (where != null) {
            builder.appendWhere(where);
        }
        // As on Android, SMS rows come newest first unless the caller sorts.
        if (sortOrder == null && table(uri).equals("sms")) {
            sortOrder = "date DESC";
        }
        Cursor cursor = builder.query(db(), projection, selection, selectionArgs, null,
                null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = db();
        ContentValues row = new ContentValues(values);
        String table = table(uri);
        if (table.equals("sms")) {
            if ("draft".equals(firstSegment(uri))) {
                row.put("type", TYPE_DRAFT);
            } else if ("inbox".equals(firstSegment(uri)) && !row.containsKey("type")) {
                row.put("type", 1);
            }
            if (!row.containsKey("date")) {
                row.put("date", System.currentTimeMillis());
            }
            if (!row.containsKey("thread_id") && row.getAsString("address") != null) {
                row.put("thread_id", threadFor(db, row.getAsString("address")));
            }
        }
        long id = db.insert(table, null, row);
        notifyChange();
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db().update(table(uri), values, combine(where(uri), selection),
                selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db().delete(table(uri), combine(where(uri), selection),
                selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Returns null for every URI, whereas Android's SMS and MMS providers return MIME types
        // for their URIs.
        return null;
    }

    /** Opens the file of an mms part (content://mms/part/<id>). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = db().query("part", new String[]{"_data"}, "_id = ?",
                new String[]{uri.getLastPathSegment()}, null, null, null);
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

    /** The thread of the newest message with this address, or a new thread id. */
    static long threadFor(SQLiteDatabase db, String address) {
        // Here a thread is found only from earlier sms rows with the identical address string;
        // Android keeps thread ids in a threads table of its own. A new id is one more than the
        // largest thread_id in sms and pdu, or 1 if both are empty.
        Cursor cursor = db.rawQuery("SELECT thread_id FROM sms WHERE address = ? AND thread_id IS NOT NULL"
                + " ORDER BY _id DESC LIMIT 1", new String[]{address});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        Cursor max = db.rawQuery("SELECT MAX(thread_id) FROM (SELECT thread_id FROM sms UNION ALL"
                + " SELECT thread_id FROM pdu)", null);
        try {
            return max.moveToFirst() ? max.getLong(0) + 1 : 1;
        } finally {
            max.close();
        }
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(Uri.parse("content://sms"), null);
        getContext().getContentResolver().notifyChange(Uri.parse("content://mms-sms"), null);
    }

    private static String firstSegment(Uri uri) {
        List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        switch (uri.getAuthority()) {
            case "mms-sms":
                // Any mms-sms path reads the whole joined view, and where adds no filter for it.
                // Android's provider instead matches paths such as conversations or a single
                // thread.
                return "complete_conversations";
            case "mms":
                if (!segments.isEmpty() && segments.get(0).equals("part")) {
                    return "part";
                }
                if (segments.size() == 2 && segments.get(1).equals("addr")) {
                    return "addr";
                }
                return "pdu";
            default:
                return "sms";
        }
    }

    /** The rows a path names: a folder of sms, one row by id, the addresses of one mms. */
    private static String where(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.isEmpty() || uri.getAuthority().equals("mms-sms")) {
            return null;
        }
        String first = segments.get(0);
        if (uri.getAuthority().equals("mms")) {
            if (first.equals("part")) {
                return segments.size() > 1 ? "_id = " + Long.parseLong(segments.get(1)) : null;
            }
            long id = Long.parseLong(first);
            return segments.size() == 2 ? "msg_id = " + id : "_id = " + id;
        }
        switch (first) {
            case "inbox":
                return "type = 1";
            case "sent":
                return "type = 2";
            case "draft":
                return "type = " + TYPE_DRAFT;
            default:
                return "_id = " + Long.parseLong(first);
        }
    }

    private static String combine(String where, String selection) {
        if (where == null) {
            return selection;
        }
        return selection == null ? where : where + " AND (" + selection + ")";
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, "telephony-standin.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER,"
                    + " address TEXT, person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0,"
                    + " protocol INTEGER, read INTEGER DEFAULT 0, status INTEGER DEFAULT -1,"
                    + " type INTEGER, reply_path_present INTEGER, subject TEXT, body TEXT,"
                    + " service_center TEXT, locked INTEGER DEFAULT 0, error_code INTEGER DEFAULT 0,"
                    + " creator TEXT, seen INTEGER DEFAULT 0, sub_id INTEGER DEFAULT -1)");
            db.execSQL("CREATE TABLE pdu (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER,"
                    + " date INTEGER, read INTEGER DEFAULT 0, msg_box INTEGER, m_type INTEGER,"
                    + " sub TEXT, seen INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE part (_id INTEGER PRIMARY KEY AUTOINCREMENT, mid INTEGER,"
                    + " seq INTEGER DEFAULT 0, ct TEXT, name TEXT, text TEXT, _data TEXT)");
            db.execSQL("CREATE TABLE addr (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id INTEGER,"
                    + " address TEXT, type INTEGER, charset INTEGER DEFAULT 106)");
            // Mms dates are kept in seconds, as on a device; the joined view gives milliseconds.
            db.execSQL("CREATE VIEW complete_conversations AS"
                    + " SELECT _id, thread_id, address, body, date, type, read FROM sms"
                    + " UNION ALL SELECT _id, thread_id, NULL AS address, NULL AS body,"
                    + " date * 1000 AS date, NULL AS type, read FROM pdu");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
