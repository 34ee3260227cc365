/*
 * Starts phone and contacts activities for a given address: a direct call, or viewing or creating
 * the contact that owns the number. Every intent carries FLAG_ACTIVITY_NEW_TASK, so it can be
 * started from any Context, not only from an Activity.
 */
package com.ixtaria.messenger.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;

public class PhoneIntents {

    /**
     * Places the call at once via ACTION_CALL; without CALL_PHONE permission it returns silently
     * and nothing starts. The address is trimmed and encoded so that symbols such as '#' stay part
     * of the number.
     */
    public static void callNumber(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri callUri = Uri.parse("tel:" + Uri.encode(address.trim()));
        intent.setData(callUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens the matching contact when findContactId finds one, and otherwise opens the insert
     * screen with the number filled in. Each path first reports its own label through
     * GoogleAnalyticsReporter.
     */
    public static void showContactOrAddNumber(Context context, String address) {
        String contactId = ContactQuery.findContactId(context, address);
        if (contactId != null) {
            GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Conversation Detail Screen", "Conversation Detail Screen",
                    "Click Info Number Button", "Show Detail Contact");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The contact URI is the contacts content URI with the id text appended as the
                // last path segment.
                Uri conUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String
                        .valueOf(contactId));
                intent.setData(conUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // If the contact view cannot start, SHOW_OR_CREATE_CONTACT with a tel: URI lets
                // the contacts app choose between showing and creating.
                try {
                    Intent intent = new Intent(
                            ContactsContract.Intents.SHOW_OR_CREATE_CONTACT);
                    Uri uri = Uri.fromParts("tel", address, null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            GoogleAnalyticsReporter.getInstance(context).sendScreenLabeledEvent(context, "Conversation Detail Screen", "Conversation Detail Screen",
                    "Click Info Number Button", "Add Number to Contact");
            try {
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, address);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // The same fallback as in the found branch, used when the insert screen cannot be
                // started.
                try {
                    Intent intent = new Intent(
                            ContactsContract.Intents.SHOW_OR_CREATE_CONTACT);
                    Uri uri = Uri.fromParts("tel", address, null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
