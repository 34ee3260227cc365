/*
 * Reads the device contacts provider to resolve phone addresses to names, contact ids and photo
 * URIs, and to load every visible contact with a number into ContactEntity objects. Address
 * lookups go through the PhoneLookup filter URI. findContactPhotoUri resolves the id first and
 * then asks getContactPhotoUri whether a photo row exists. Caught failures are printed and turned
 * into a fallback value: the address itself, null, or an empty list. Two helpers search an already
 * loaded contact list by exact name.
 */
package com.ixtaria.messenger.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;

import com.ixtaria.messenger.entity.ContactEntity;

import java.util.ArrayList;
import java.util.List;

public class ContactQuery {

    /**
     * Returns the contacts/{id}/photo URI only when the Data table holds at least one photo-type
     * row for the contact; only the row's existence is checked, not its content. Returns null when
     * there is no row, when the cursor is null, or on any exception.
     */
    private static Uri getContactPhotoUri(Context context, long contactId) {
        Uri photoUri = null;
        ContentResolver cr = context.getContentResolver();
        try {
            Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, null,
                    ContactsContract.Data.CONTACT_ID + "=" + contactId + " AND "
                            + ContactsContract.Data.MIMETYPE + "='"
                            + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'", null,
                    null);
            if (cursor == null) {
                return null;
            }
            if (cursor.moveToFirst()) {
                // The cursor is closed on this path and on the no-row return.
                cursor.close();
                photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(
                        ContactsContract.Contacts.CONTENT_URI, contactId),
                        ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                return photoUri;
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves a phone address to the display name of the first matching contact. It returns the
     * address unchanged when a permission is missing, nothing matches, or the query throws.
     */
    public static String lookupDisplayName(Context context, String address) {
        try {
            // Both READ_CONTACTS and WRITE_CONTACTS must be granted; lacking either one skips the
            // lookup entirely.
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                return address;
            }
            Cursor cursor = null;
            try {
                // Uri.encode escapes characters such as '+' or spaces, so the address stays a
                // single path segment of the filter URI.
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        Uri.encode(address));
                cursor = context.getContentResolver()
                        .query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                                null, null, null);
                if (cursor == null || !cursor.moveToFirst()) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return address;
                }
                String result = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                if (cursor != null) {
                    cursor.close();
                }
                return result;
            } catch (SQLiteException e) {
                e.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    cursor.close();
                }
                throw th;
            }
            return address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Builds one ContactEntity per phone row, so a contact with three numbers yields three entries
     * that share the same contact id and name. Rows come from visible groups, have a number and a
     * non-null name, and are ordered by the primary sort key. The returned list is never null; an
     * SQLiteException from the query leaves it empty.
     */
    public static List<ContactEntity> loadAllContacts(Context context) {
        List<ContactEntity> contactList = new ArrayList<>();
        ContentResolver cr = context.getContentResolver();
        String[] projection = new String[]{ ContactsContract.CommonDataKinds.Contactables.CONTACT_ID,
                ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Contactables.SORT_KEY_PRIMARY,
                ContactsContract.CommonDataKinds.Contactables.PHOTO_URI};
        try {
            Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1 and " + ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + "=1 and " + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " IS NOT NULL", null, ContactsContract.Contacts.SORT_KEY_PRIMARY);
            try {
                if (phones != null) {
                    if (phones.getCount() > 0) {
                        while (phones.moveToNext()) {
                            // A failure on one row skips only that row, and the loop moves on to
                            // the next.
                            try {
                                String contactId = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.CONTACT_ID));
                                String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.DISPLAY_NAME));
                                String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                String avatar = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Contactables.PHOTO_URI));

                                ContactEntity contactEntity = new ContactEntity();
                                contactEntity.setContactId(contactId);
                                contactEntity.setName(name);
                                // A contact without a photo leaves the entity's avatar path at
                                // whatever default it has.
                                if (avatar != null)
                                    contactEntity.setAvatarPath(avatar);
                                contactEntity.setPhoneNumber(phoneNumber);

                                contactList.add(contactEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (phones != null) {
                    phones.close();
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return contactList;
    }

    /**
     * Compares each entity's name exactly and case-sensitively, and returns on the first match.
     */
    public static boolean containsContactName(ArrayList<ContactEntity> contactList, String name) {
        for (ContactEntity contactEntity : contactList) {
            if (contactEntity.getName().equals(name))
                return true;
        }
        return false;
    }

    /**
     * Looks the address up, then returns the photo URI of the matched contact, or null when no
     * contact matches or the contact has no photo row.
     */
    public static Uri findContactPhotoUri(Context context, String address) {
        Uri queryUri = null;
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(address));
        String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID};

        String sort = ContactsContract.Contacts.DISPLAY_NAME
                + " COLLATE LOCALIZED ASC";

        Cursor people = null;
        try {
            people = context.getContentResolver().query(uri, projection, null, null,
                    sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String contactId = null;
        if (people != null) {
            // The loop keeps overwriting contactId, so when several rows match, the id of the last
            // row in display-name order wins.
            while (people.moveToNext()) {
                String retrievedId = people.getString(people
                        .getColumnIndex(ContactsContract.Contacts._ID));
                contactId = retrievedId;
            }
            people.close();
        }
        if (contactId != null) {
            // Long.valueOf turns the id column text into the numeric id that getContactPhotoUri
            // appends to the contacts URI.
            queryUri = getContactPhotoUri(context, Long.valueOf(contactId));
        }
        return queryUri;
    }

    /**
     * Collects the phone number of every entity whose name equals the given one exactly, in list
     * order and including repeats; an unknown name gives an empty list.
     */
    public static ArrayList<String> getPhoneNumbersByName(ArrayList<ContactEntity> contacts, String name) {
        ArrayList<String> phoneNumbers = new ArrayList<>();
        for (ContactEntity contactEntity : contacts) {
            if (contactEntity.getName().equals(name))
                phoneNumbers.add(contactEntity.getPhoneNumber());
        }
        return phoneNumbers;
    }

    /**
     * Package-private lookup used by PhoneIntents. Returns the _ID text of the last row matched
     * for the address, or null when the query throws or finds nothing.
     */
    static String findContactId(Context context, String address) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(address));
        String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts._ID};

        String sort = ContactsContract.Contacts.DISPLAY_NAME
                + " COLLATE LOCALIZED ASC";

        Cursor people = null;
        try {
            people = context.getContentResolver().query(uri, projection, null, null,
                    sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String contactId = null;
        if (people != null) {
            while (people.moveToNext()) {
                String retrievedId = people.getString(people
                        .getColumnIndex(ContactsContract.Contacts._ID));
                contactId = retrievedId;

            }
            people.close();
        }
        return contactId;
    }
}
