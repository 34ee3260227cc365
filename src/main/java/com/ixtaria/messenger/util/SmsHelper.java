/*
 * Static helpers over the Android SMS content providers and SmsManager. They query conversations
 * for ids, thread ids, addresses, counts and drafts; insert, update and delete SMS rows; send and
 * resend text; and build notification pieces. sendSms ties most of them together: it derives an id
 * from getLastThreadId, and inserts a sent row through insertSentSms only when DefaultSmsHelper
 * reports the app as default. It then posts EventBus events keyed by that id, sends with
 * PendingIntents whose actions embed the id, and looks up the thread with getThreadIdByAddress.
 * The static lastMessageId is the only shared state and is rewritten by sendSms. Drafts are
 * written by saveDraft, read newest-first by getDraft and removed by deleteDrafts.
 */
package com.ixtaria.messenger.util;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Telephony.Sms;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;
import android.support.v4.util.Pair;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.talk.ms.tk.R;
import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.TelephonyInfo;
import com.ixtaria.messenger.receiver.NotifyReceiver;
import com.ixtaria.messenger.task.AvatarLoadTask;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SmsHelper {

    /**
     * Id string predicted for the next message. sendSms sets it to one more than getLastThreadId
     * and uses it as the message id when the app is not the default SMS app. It stays empty until
     * the first send reaches that step.
     */
    public static String lastMessageId = "";

    /**
     * With a tag, returns the second value of the first StartupState.pairs entry whose first value
     * equals the tag, or R.color.avatar_color_1 when none matches. With null, returns a random
     * entry of StartupState.iconResIds instead, so repeated calls for a null tag can differ.
     */
    public static int getAvatarResId(String tagAvatar) {
        if (tagAvatar == null) {
            Random rdm = new Random();
            // nextInt(11) yields 0 to 10, so only the first eleven icon ids can be picked and the
            // array needs at least eleven entries.
            return StartupState.iconResIds[rdm.nextInt(11)];
        }
        int resId = R.color.avatar_color_1;
        for (Pair pair : StartupState.pairs) {
            if (tagAvatar.equals(pair.first)) {
                // Pair is used raw, so second is an Object. The cast unboxes it and throws
                // ClassCastException if the stored value is not an Integer.
                resId = (int) pair.second;
                break;
            }
        }
        return resId;
    }

    public static String getLastThreadId(Context context) {
        String lastId = "";
        Uri uri;
        Cursor cur = null;
        try {
            uri = Uri.parse("content://mms-sms/complete-conversations");
            String[] projection = new String[]{"_id"};
            cur = context.getContentResolver().query(uri, projection, null, null, "_id desc");
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only when the first query throws. A null cursor from the first query does
            // not trigger this fallback.
            try {
                uri = Uri.parse("content://sms/");
                String[] projection = new String[]{"_id"};
                cur = context.getContentResolver().query(uri, projection, null, null, "_id desc");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // A null cursor here means both queries failed or returned null, which leaves lastId empty
        // and leads to the "1" default below.
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                lastId = cur.getString(0);
            }
            cur.close();
        }
        if (lastId.equals("")) {
            lastId = "1";
        }
        return lastId;
    }

    /**
     * Finds the thread id of the oldest conversation row whose address matches, or null when
     * nothing matches or both queries fail. Numbers that PhoneNumberUtils accepts as global are
     * searched in both their leading-0 and their +dial-code form, so a thread stored either way is
     * found.
     */
    public static String getThreadIdByAddress(Context context, String address) {
        Uri uri;
        Cursor cur = null;
        String threadId = null;
        String selection;
        String[] selectionArgs;
        if (PhoneNumberUtils.isGlobalPhoneNumber(address)) {
            String address1;
            String address2;
            // Example with a SIM dial code of 44: "0912345" gives address2 "+44912345" while
            // address keeps "0912345". If the dial code is empty, the 0 is replaced by a bare "+".
            if (address.charAt(0) == '0') {
                address2 = address.replaceFirst("0", "+" + getCountryDialCode(context));
            } else {
                // Example: "+44912345" becomes "0912345" through a regex match on the escaped plus
                // and the dial code, and address2 keeps the original form. A number with another
                // dial code, or without a plus, does not match, so both arguments hold the same
                // number.
                address1 = address.replaceFirst("\\+" + getCountryDialCode(context), "0");
                address2 = address.toLowerCase();
                address = address1;
            }
            // Both forms are bound as selection arguments rather than concatenated into the SQL.
            selection = "address = ?" + " OR " + "address = ?";
            selectionArgs = new String[]{address, address2};
        } else {
            // Addresses that are not global numbers, such as alphanumeric sender names, are
            // matched exactly as given.
            selection = "address = ?";
            selectionArgs = new String[]{address};
        }
        try {
            uri = Uri.parse("content://mms-sms/complete-conversations");
            String[] projection = new String[]{"_id", "thread_id", "address", "date", "body", "date"};
            // Ascending date order makes the first row the oldest matching message. Only its
            // thread_id column, index 1 of the projection, is read.
            cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date asc");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                uri = Uri.parse("content://sms/");
                String[] projection = new String[]{"_id", "thread_id", "address", "date", "body", "date"};
                cur = context.getContentResolver().query(uri, projection, selection, selectionArgs, "date asc");
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        }
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                threadId = cur.getString(1);
            }
            cur.close();
        }
        return threadId;
    }

    /**
     * Writes an incoming message to the inbox as unread and unseen, stamped with the current time
     * rather than a time taken from smsMessage. The body comes from the caller; only the
     * originating address and the status are read from smsMessage.
     */
    public static void insertReceivedSms(ContentResolver resolver, SmsMessage smsMessage, String body) {
        ContentValues values = new ContentValues();
        values.put(Sms.ADDRESS, smsMessage.getOriginatingAddress());
        values.put(Sms.DATE, System.currentTimeMillis());
        values.put(Sms.READ, 0);
        values.put(Sms.STATUS, smsMessage.getStatus());
        values.put(Sms.TYPE, Sms.MESSAGE_TYPE_INBOX);
        values.put(Sms.SEEN, 0);
        values.put(Sms.BODY, body);
        resolver.insert(Uri.parse("content://sms"), values);
    }

    /**
     * Writes an outgoing message as read and seen, with the sent type. With isSchedule, the row's
     * date is the SMS's own time, which sendSms sets from its time argument; otherwise the current
     * time is used.
     */
    private static void insertSentSms(ContentResolver resolver, SMS sms, boolean isSchedule) {
        ContentValues values = new ContentValues();
        values.put(Sms.ADDRESS, sms.getNumber());
        values.put(Sms.DATE, isSchedule ? sms.getTime() : System.currentTimeMillis());
        values.put(Sms.READ, 1);
        values.put(Sms.TYPE, Sms.MESSAGE_TYPE_SENT);
        values.put(Sms.SEEN, 1);
        values.put(Sms.BODY, sms.getBody());
        resolver.insert(Uri.parse("content://sms"), values);
    }

    /**
     * Sets the provider type of the row whose _id equals sms.getId() to the numeric value of
     * sms.getType(). Only SQLiteException is caught, so a type string that is not an integer
     * throws NumberFormatException to the caller.
     */
    public static void updateSmsType(Context context, SMS sms) {
        try {
            ContentValues values = new ContentValues();
            values.put(Sms.TYPE, Integer.parseInt(sms.getType()));
            context.getContentResolver().update(Uri.parse("content://sms"), values, Sms._ID + " = ?",
                    new String[]{String.valueOf(sms.getId())});
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new draft row for the thread on every call and does not replace earlier drafts.
     * For this reason getDraft reads the highest _id and deleteDrafts removes all drafts of the
     * thread.
     */
    public static void saveDraft(Context context, String smsText, String threadId) {
        ContentValues values = new ContentValues();
        values.put(Sms.BODY, smsText);
        values.put(Sms.TYPE, Sms.MESSAGE_TYPE_DRAFT);
        values.put(Sms.READ, 1);
        values.put(Sms.SEEN, 1);
        values.put(Sms.THREAD_ID, threadId);
        context.getContentResolver().insert(Uri.parse("content://sms/draft"), values);
    }

    /**
     * Sends msg to msisdn and reports it through EventBus. A non-null time must be epoch
     * milliseconds as a decimal string; it becomes the SMS time and, for the default SMS app, the
     * stored row's date. A dual-SIM device with both or neither SIM ready uses the subscription
     * chosen in AppPrefs on API 22 and above. Older dual-SIM devices and all other devices use the
     * default SmsManager. Failures are printed and swallowed.
     */
    public static void sendSms(Context context, String msg, String msisdn, String time) {
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // divideMessage splits text longer than one SMS into parts. A single part is sent with
            // sendTextMessage and several parts with sendMultipartTextMessage below.
            ArrayList<String> parts = smsManager.divideMessage(msg);
            int numParts = parts.size();
            boolean isDualSIM = TelephonyInfo.getInstance(context).isDualSIM();
            boolean isSIM1Ready = TelephonyInfo.getInstance(context).isSIM1Ready();
            boolean isSIM2Ready = TelephonyInfo.getInstance(context).isSIM2Ready();
            // true when exactly one SIM is ready
            boolean isTwoSIMSameThenGetSIM1 = false;
            if (isSIM1Ready && !isSIM2Ready) {
                isTwoSIMSameThenGetSIM1 = true;
            }
            if (!isSIM1Ready && isSIM2Ready) {
                isTwoSIMSameThenGetSIM1 = true;
            }
            SMS sms = new SMS();
            sms.setNumber(msisdn);
            // A single part is stored as that part, while a multipart message keeps the whole
            // original text.
            sms.setBody(numParts == 1 ? parts.get(0) : msg);
            sms.setRead("1");
            sms.setName(msisdn);
            sms.setType("4");
            // A non-numeric time throws NumberFormatException here, before anything is inserted or
            // sent, and the outer catch ends the call.
            sms.setTime(time != null ? Long.parseLong(time) : System.currentTimeMillis());
            sms.setAnimationRunned(false);
            if (isDualSIM && !isTwoSIMSameThenGetSIM1) {
                // SmsManager.getSmsManagerForSubscriptionId exists only from API 22, so older
                // dual-SIM devices send through the default manager and no SIM choice is applied.
                if (Build.VERSION.SDK_INT < 22) {
                    try {
                        // Example: if getLastThreadId returns "57", lastMessageId becomes "58";
                        // with an empty provider it returns "1", giving "2". A non-numeric result
                        // makes parseInt throw, and the catch below skips the whole send.
                        lastMessageId = String.valueOf(Integer.parseInt(getLastThreadId(context)) + 1);
                        // Only the default SMS app inserts the sent row itself and then reads its
                        // id back. A non-default app uses the predicted lastMessageId instead.
                        if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                            if (time != null) {
                                insertSentSms(context.getContentResolver(), sms, true);
                            } else {
                                insertSentSms(context.getContentResolver(), sms, false);
                            }
                            // The highest _id after the insert is taken as this message's id.
                            sms.setId(getLastThreadId(context));
                        } else {
                            sms.setId(lastMessageId);
                        }
                        // Posted before sending, so the event for this id precedes any sent or
                        // delivered broadcast that the send can trigger.
                        EventBus.getDefault().post(new EventBusEntity("on_register_new_receiver_outgoing_sms", sms.getId()));
                        if (numParts == 1) {
                            // The action embeds the id; for example, id "58" gives "SMS_SENT_58".
                            // PendingIntent identity compares the action but not the extras, so a
                            // distinct action gives each message its own PendingIntent even though
                            // every request code is 0. FLAG_CANCEL_CURRENT replaces an older one
                            // with the same action.
                            Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                            smsSentIntent.putExtra("smsId", sms.getId());
                            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                            Intent deliverIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                            deliverIntent.putExtra("smsId", sms.getId());
                            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            smsManager.sendTextMessage(msisdn, null, parts.get(0), sentPI, deliverPI);
                        } else {
                            // sendMultipartTextMessage takes one sent and one delivery
                            // PendingIntent per part, so both lists are filled to numParts
                            // entries, all with the same action and smsId extra.
                            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                            ArrayList<PendingIntent> deliverIntent = new ArrayList<>();
                            for (int i = 0; i < numParts; i++) {
                                Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                                smsSentIntent.putExtra("smsId", sms.getId());
                                PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_ONE_SHOT);
                                sentIntents.add(sentPI);

                                Intent deliverDetailIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                                deliverDetailIntent.putExtra("smsId", sms.getId());
                                PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverDetailIntent, 0);
                                deliverIntent.add(deliverPI);
                            }
                            smsManager.sendMultipartTextMessage(msisdn, null, parts, sentIntents, deliverIntent);
                        }
                        // The thread is looked up by address after sending so the outgoing event
                        // carries a thread id. It is null when no conversation row for the number
                        // is found.
                        sms.setThreadId(getThreadIdByAddress(context, msisdn));
                        // Carries the whole SMS object, unlike the earlier event, which carries
                        // only the id.
                        EventBus.getDefault().post(new EventBusEntity("onew_message_outgoing_conversation", sms));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (Build.VERSION.SDK_INT >= 22) {
                    SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                    final List<SubscriptionInfo> subInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                    int subscriptionId;
                    // A selected value of 1 picks the first active subscription and any other
                    // value picks the second. This indexing expects the active list to hold at
                    // least two entries.
                    if (AppPrefs.getSimSelected(context) == 1) {
                        subscriptionId = subInfoList.get(0).getSubscriptionId();
                    } else {
                        subscriptionId = subInfoList.get(1).getSubscriptionId();
                    }
                    try {
                        // Same id derivation, insert and event order as the pre-22 branch; only
                        // the SmsManager differs.
                        lastMessageId = String.valueOf(Integer.parseInt(getLastThreadId(context)) + 1);
                        if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                            if (time != null) {
                                insertSentSms(context.getContentResolver(), sms, true);
                            } else {
                                insertSentSms(context.getContentResolver(), sms, false);
                            }
                            sms.setId(getLastThreadId(context));
                        } else {
                            sms.setId(lastMessageId);
                        }
                        EventBus.getDefault().post(new EventBusEntity("on_register_new_receiver_outgoing_sms", sms.getId()));
                        if (numParts == 1) {
                            Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                            smsSentIntent.putExtra("smsId", sms.getId());
                            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                            Intent deliverIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                            deliverIntent.putExtra("smsId", sms.getId());
                            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                            // The manager bound to the chosen subscription sends the message, so
                            // it goes out on the SIM picked above rather than on the default one.
                            SmsManager smsManager1 = SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
                            smsManager1.sendTextMessage(msisdn, null, parts.get(0), sentPI, deliverPI);
                        } else {
                            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                            ArrayList<PendingIntent> deliverIntent = new ArrayList<>();
                            for (int i = 0; i < numParts; i++) {
                                Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                                smsSentIntent.putExtra("smsId", sms.getId());
                                PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_ONE_SHOT);
                                sentIntents.add(sentPI);
                                Intent deliverDetailIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                                deliverDetailIntent.putExtra("smsId", sms.getId());
                                PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverDetailIntent, 0);
                                deliverIntent.add(deliverPI);
                            }
                            SmsManager smsManager1 = SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
                            smsManager1.sendMultipartTextMessage(msisdn, null, parts, sentIntents, deliverIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is outside the try, so the thread lookup and the outgoing event still
                    // run when the send above throws. The pre-22 branch skips both in that case.
                    sms.setThreadId(getThreadIdByAddress(context, msisdn));
                    EventBus.getDefault().post(new EventBusEntity("onew_message_outgoing_conversation", sms));
                }
            } else {
                try {
                    lastMessageId = String.valueOf(Integer.parseInt(getLastThreadId(context)) + 1);
                    if (DefaultSmsHelper.isDefaultSmsApp(context)) {
                        if (time != null) {
                            insertSentSms(context.getContentResolver(), sms, true);
                        } else {
                            insertSentSms(context.getContentResolver(), sms, false);
                        }
                        sms.setId(getLastThreadId(context));
                    } else {
                        sms.setId(lastMessageId);
                    }
                    EventBus.getDefault().post(new EventBusEntity("on_register_new_receiver_outgoing_sms", sms.getId()));
                    if (numParts == 1) {
                        Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                        smsSentIntent.putExtra("smsId", sms.getId());
                        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        Intent deliverIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                        deliverIntent.putExtra("smsId", sms.getId());
                        PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        smsManager.sendTextMessage(msisdn, null, parts.get(0), sentPI, deliverPI);
                    } else {
                        ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                        ArrayList<PendingIntent> deliverIntent = new ArrayList<>();
                        for (int i = 0; i < numParts; i++) {
                            Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                            smsSentIntent.putExtra("smsId", sms.getId());
                            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_ONE_SHOT);
                            sentIntents.add(sentPI);

                            Intent deliverDetailIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                            deliverDetailIntent.putExtra("smsId", sms.getId());
                            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverDetailIntent, 0);
                            deliverIntent.add(deliverPI);
                        }
                        smsManager.sendMultipartTextMessage(msisdn, null, parts, sentIntents, deliverIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in the API 22 branch, this runs after the catch and so also follows a failed
                // send.
                sms.setThreadId(getThreadIdByAddress(context, msisdn));
                EventBus.getDefault().post(new EventBusEntity("onew_message_outgoing_conversation", sms));
            }
            // Counts the send attempts that reach this point, stored as a decimal string. An empty
            // stored value becomes "1", and for example "9" becomes "10". The new value is then
            // copied to the FirebaseTracker user property of the same name.
            String totalSmsSend = AdTimerPrefs.getStringValue(context, "total_sms_downloaded");
            if (totalSmsSend.equals("")) {
                AdTimerPrefs.setStringValue(context, "total_sms_downloaded", "1");
            } else {
                AdTimerPrefs.setStringValue(context, "total_sms_downloaded", "" + (Integer.parseInt(totalSmsSend) + 1));
            }
            FirebaseTracker.getInstance(context).setUserProperty("total_sms_downloaded", AdTimerPrefs.getStringValue(context, "total_sms_downloaded"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts unread rows in the SMS inbox across all threads. Returns 0 when the query throws or
     * gives no cursor.
     */
    public static int getUnreadCount(Context context) {
        int count = 0;
        try {
            Uri thread = Uri.parse("content://sms/inbox");
            @SuppressLint("Recycle") Cursor cursor = context.getContentResolver().query(thread, null,
                    "read = 0", null, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return count;
    }

    /**
     * Counts the unread inbox messages of a thread.
     *
     * @param context  context used to query the inbox
     * @param threadId id of the thread
     * @return number of unread messages in the thread
     */
    public static int getUnreadCountForThread(Context context, String threadId) {
        int count = 0;
        Uri uri = Uri.parse("content://sms/inbox");
        String selection = "read = 0" + " and " + "thread_id = ?";
        // threadId is bound as a selection argument; a null threadId becomes the text "null" and
        // matches no numeric thread id. Unlike getUnreadCount, query errors are not caught here
        // and reach the caller.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, new String[]{String.valueOf(threadId)}, null);
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Builds the Reply action for an SMS notification and attaches a RemoteInput under
     * "notification_reply_text_key", the key the handling code must use to read the typed text.
     * Inline notification replies exist from API 24, so from there the reply is a broadcast to
     * NotifyReceiver. Older versions open ConversationDetailActivity with the SMS instead.
     */
    @SuppressWarnings("deprecation")
    static NotificationCompat.Action createReplyAction(Context context, SMS sms, int notifyId, String number) {
        PendingIntent replyPendingIntent;
        if (Build.VERSION.SDK_INT >= 24) {
            Intent intent = new Intent(context, NotifyReceiver.class);
            intent.putExtra("notification_id", notifyId);
            intent.putExtra("notification_number_reply", number);
            intent.setAction("com.ixtaria.messenger.notification_send_reply_clicked");

            // Using notifyId as the request code keeps one PendingIntent per notification.
            // FLAG_UPDATE_CURRENT refreshes its extras when the same notification is rebuilt.
            replyPendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent replyIntent = new Intent(context, ConversationDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_sms_conversation", sms);
            replyIntent.putExtras(bundle);
            replyIntent.putExtra("open_from_notify", true);
            replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A time-based action makes each intent distinct, so FLAG_UPDATE_CURRENT with request
            // code 0 does not overwrite the SMS extra of a PendingIntent made for an earlier
            // notification.
            replyIntent.setAction(System.currentTimeMillis() + "");
            replyPendingIntent = PendingIntent.getActivity(context, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        RemoteInput remoteInput = new RemoteInput.Builder("notification_reply_text_key")
                .setLabel(context.getString(com.talk.ms.tk.R.string.write_message))
                .build();
        return new NotificationCompat.Action.Builder(com.talk.ms.tk.R.drawable.ic_send_enabled,
                context.getString(com.talk.ms.tk.R.string.reply), replyPendingIntent)
                .addRemoteInput(remoteInput)
                .build();
    }

    /**
     * Deletes every SMS row whose thread_id equals the SMS's thread id, with the id bound as an
     * argument.
     */
    public static void deleteThreadMessages(Context context, SMS sms) {
        context.getContentResolver().delete(Uri.parse("content://sms"), "thread_id = ?",
                new String[]{String.valueOf(sms.getThreadId())});
    }

    public static int deleteSms(Context context, SMS sms) {
        Uri uri = Uri.parse("content://sms/" + sms.getId());
        return context.getContentResolver().delete(uri, null, null);
    }

    /**
     * Returns the text of the first clip item. Returns "" when there is no clipboard service, no
     * clip, no item, or the item has no text, as with a URI-only clip.
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String pasteData = "";
        if (clipboard != null) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                ClipData.Item item = clip.getItemAt(0);
                if (item.getText() != null) {
                    pasteData = item.getText().toString();
                }
            }
        }
        return pasteData;
    }


    /**
     * Returns the first non-null address in the thread, oldest first, or null. The cursor is
     * closed before returning.
     */
    public static String getAddressByThreadId(Context context, String threadId) {
        Uri uri;
        Cursor cur;
        String selection;
        uri = Uri.parse("content://mms-sms/complete-conversations");
        String[] projection = new String[]{"_id", "thread_id", "address", "date", "body", "date"};
        selection = "thread_id = ?";
        // Rows come oldest first, and rows without an address are skipped; if the first two rows
        // have null addresses, the third row's address is returned. Query errors are not caught
        // here.
        cur = context.getContentResolver().query(uri, projection, selection, new String[]{String.valueOf(threadId)}, "date asc");
        if (cur != null) {
            if (cur.getCount() > 0) {
                if (cur.moveToFirst()) {
                    while (!cur.isAfterLast()) {
                        String address = cur.getString(2);
                        if (address != null) {
                            // Closed here before the early return, because the close after the
                            // loop is skipped on this path.
                            cur.close();
                            return address;
                        }
                        cur.moveToNext();
                    }
                }
            }
            cur.close();
        }
        return null;
    }

    public static int getMessageCountInThread(Context context, SMS sms) {
        Uri uri;
        Cursor cur;
        String selection;
        int size = 0;
        try {
            uri = Uri.parse("content://mms-sms/complete-conversations");
            String[] projection = new String[]{"_id", "thread_id", "date"};
            selection = "thread_id = ?";
            cur = context.getContentResolver().query(uri, projection, selection,
                    new String[]{String.valueOf(sms.getThreadId())}, "date asc");
            if (cur != null) {
                size = cur.getCount();
                cur.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Maps the SIM country ISO to a dial code using the R.array.country_codes resource, whose
     * entries are read as "dialCode,ISO", for example "44,GB". Returns "" when no entry matches or
     * on any exception, such as a null ISO or an entry without a comma.
     */
    private static String getCountryDialCode(Context context) {
        String contryId;
        String contryDialCode = "";
        try {
            // The ISO is upper-cased so that a lowercase value such as "gb" matches the entry's
            // code, and both sides are trimmed before comparing.
            contryId = DeviceUtils.getSimCountryIso(context).toUpperCase();
            String[] arrContryCode = context.getResources().getStringArray(R.array.country_codes);
            for (String anArrContryCode : arrContryCode) {
                String[] arrDial = anArrContryCode.split(",");
                if (arrDial[1].trim().equals(contryId.trim())) {
                    contryDialCode = arrDial[0];
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contryDialCode;
    }

    /**
     * to get name of contact
     *
     * @param context     context used to query the contacts
     * @param phoneNumber number to look up
     * @return name of contact, or the number itself when none is found
     */
    public static String getContactName(Context context, String phoneNumber) {
        Cursor cursor = null;
        try {
            // Uri.encode escapes characters such as '+' so the number stays a single path segment
            // of the PhoneLookup filter URI.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));
            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

            cursor = context.getContentResolver().query(uri, projection, null, null, null);

            // A null cursor falls through to the final return, so the number also comes back as
            // the name in that case. The finally block closes the cursor even after the returns
            // inside the try.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getColumnIndex finds DISPLAY_NAME because it is the only column in the
                    // projection.
                    return cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                } else {
                    return phoneNumber;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneNumber;
    }

    /**
     * Sends an existing SMS again with its stored id, number and body, and inserts no new row. The
     * SMS_SENT_ and SMS_DELIVERED_ actions are built from sms.getId() exactly as in sendSms. The
     * SIM choice matches sendSms, with the API check ordered the other way round.
     */
    public static void resendSms(Context context, SMS sms) {
        SmsManager smsManager = SmsManager.getDefault();
        // Unlike sendSms, nothing before the send branches is inside a try. A failure here or in
        // the subscription lookup below therefore reaches the caller.
        ArrayList<String> parts = smsManager.divideMessage(sms.getBody());
        int numParts = parts.size();
        boolean isDualSIM = TelephonyInfo.getInstance(context).isDualSIM();
        boolean isSIM1Ready = TelephonyInfo.getInstance(context).isSIM1Ready();
        boolean isSIM2Ready = TelephonyInfo.getInstance(context).isSIM2Ready();
        // true when exactly one SIM is ready
        boolean isTwoSIMSameThenGetSIM1 = false;
        if (isSIM1Ready && !isSIM2Ready) {
            isTwoSIMSameThenGetSIM1 = true;
        }
        if (!isSIM1Ready && isSIM2Ready) {
            isTwoSIMSameThenGetSIM1 = true;
        }
        if (isDualSIM && !isTwoSIMSameThenGetSIM1) {
            // From API 22 the send is bound to the subscription chosen in AppPrefs: 1 picks the
            // first active subscription, any other value the second.
            if (Build.VERSION.SDK_INT >= 22) {
                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                final List<SubscriptionInfo> subInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                int subscriptionId;
                if (AppPrefs.getSimSelected(context) == 1) {
                    subscriptionId = subInfoList.get(0).getSubscriptionId();
                } else {
                    subscriptionId = subInfoList.get(1).getSubscriptionId();
                }
                try {
                    // Posted before sending, as in sendSms, but with the SMS's existing id.
                    EventBus.getDefault().post(new EventBusEntity("on_register_new_receiver_outgoing_sms", sms.getId()));
                    if (numParts == 1) {
                        Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                        smsSentIntent.putExtra("smsId", sms.getId());
                        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        Intent deliverIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                        deliverIntent.putExtra("smsId", sms.getId());
                        PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        SmsManager smsManager1 = SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
                        smsManager1.sendTextMessage(sms.getNumber(), null, parts.get(0), sentPI, deliverPI);
                    } else {
                        ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                        ArrayList<PendingIntent> deliverIntent = new ArrayList<>();
                        for (int i = 0; i < numParts; i++) {
                            Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                            smsSentIntent.putExtra("smsId", sms.getId());
                            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_ONE_SHOT);
                            sentIntents.add(sentPI);
                            Intent deliverDetailIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                            deliverDetailIntent.putExtra("smsId", sms.getId());
                            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverDetailIntent, 0);
                            deliverIntent.add(deliverPI);
                        }
                        SmsManager smsManager1 = SmsManager.getSmsManagerForSubscriptionId(subscriptionId);
                        smsManager1.sendMultipartTextMessage(sms.getNumber(), null, parts, sentIntents, deliverIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Dual-SIM devices below API 22 cannot bind a subscription, so the default
                // SmsManager is used.
                try {
                    EventBus.getDefault().post(new EventBusEntity("on_register_new_receiver_outgoing_sms", sms.getId()));
                    if (numParts == 1) {
                        Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                        smsSentIntent.putExtra("smsId", sms.getId());
                        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                        Intent deliverIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                        deliverIntent.putExtra("smsId", sms.getId());
                        PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                        smsManager.sendTextMessage(sms.getNumber(), null, parts.get(0), sentPI, deliverPI);
                    } else {
                        ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                        ArrayList<PendingIntent> deliverIntent = new ArrayList<>();
                        for (int i = 0; i < numParts; i++) {
                            Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                            smsSentIntent.putExtra("smsId", sms.getId());
                            PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_ONE_SHOT);
                            sentIntents.add(sentPI);
                            Intent deliverDetailIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                            deliverDetailIntent.putExtra("smsId", sms.getId());
                            PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverDetailIntent, 0);
                            deliverIntent.add(deliverPI);
                        }
                        smsManager.sendMultipartTextMessage(sms.getNumber(), null, parts, sentIntents, deliverIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Single-SIM devices, and dual-SIM devices with exactly one SIM ready, use the default
            // SmsManager.
            try {
                EventBus.getDefault().post(new EventBusEntity("on_register_new_receiver_outgoing_sms", sms.getId()));
                if (numParts == 1) {
                    Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                    smsSentIntent.putExtra("smsId", sms.getId());
                    PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                    Intent deliverIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                    deliverIntent.putExtra("smsId", sms.getId());
                    PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                    smsManager.sendTextMessage(sms.getNumber(), null, parts.get(0), sentPI, deliverPI);
                } else {
                    ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                    ArrayList<PendingIntent> deliverIntent = new ArrayList<>();
                    for (int i = 0; i < numParts; i++) {
                        Intent smsSentIntent = new Intent("SMS_SENT_" + sms.getId());
                        smsSentIntent.putExtra("smsId", sms.getId());
                        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, smsSentIntent, PendingIntent.FLAG_ONE_SHOT);
                        sentIntents.add(sentPI);
                        Intent deliverDetailIntent = new Intent("SMS_DELIVERED_" + sms.getId());
                        deliverDetailIntent.putExtra("smsId", sms.getId());
                        PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0, deliverDetailIntent, 0);
                        deliverIntent.add(deliverPI);
                    }
                    smsManager.sendMultipartTextMessage(sms.getNumber(), null, parts, sentIntents, deliverIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after every branch whether or not the send threw, because each send sits in its own
        // try.
        ActivityUtils.refreshConversations(context);
        // This counter is separate from the one in sendSms but is kept the same way: empty becomes
        // "1", and for example "3" becomes "4". The parse is not wrapped in a try, so a
        // non-numeric stored value throws to the caller.
        String totalSmsSend = AdTimerPrefs.getStringValue(context, "total_send_sms");
        if (totalSmsSend.equals("")) {
            AdTimerPrefs.setStringValue(context, "total_send_sms", "1");
        } else {
            AdTimerPrefs.setStringValue(context, "total_send_sms", "" + (Integer.parseInt(totalSmsSend) + 1));
        }
        FirebaseTracker.getInstance(context).setUserProperty("total_send_sms", AdTimerPrefs.getStringValue(context, "total_send_sms"));
    }

    /**
     * Puts plain text on the clipboard under the label "Copied Text". Any exception is printed and
     * ignored.
     */
    public static void copyToClipboard(Context context, String copiedText) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied Text", copiedText);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the tap intent that opens the conversation with this SMS and picks the notification
     * text. It hands both, with the SMS, to an SmsNotifier, which AvatarLoadTask receives along
     * with the thread id.
     */
    public static void showSmsNotification(Context context, SMS sms) {
        Intent replyIntent = new Intent(context, ConversationDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_sms_conversation", sms);
        replyIntent.putExtras(bundle);
        replyIntent.putExtra("open_from_notify", true);
        replyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        replyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A time-based action keeps each notification's PendingIntent distinct, so
        // FLAG_UPDATE_CURRENT does not replace the SMS extra of one built for another message.
        replyIntent.setAction(System.currentTimeMillis() + "");
        PendingIntent resultIntent = PendingIntent.getActivity(context, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String content;
        // Media bodies are replaced by a fixed label, checked in the order image, voice, sticker.
        // Only plain text shows the body itself.
        if (ImageUtils.isImageMessage(sms.getBody())) {
            content = context.getResources().getString(com.talk.ms.tk.R.string.image_sms);
        } else if (VoiceMessageUtils.isVoiceMessage(sms.getBody())) {
            content = context.getResources().getString(com.talk.ms.tk.R.string.voice_sms);
        } else if (StickerManager.isStickerText(sms.getBody())) {
            content = context.getResources().getString(com.talk.ms.tk.R.string.sticker_sms);
        } else {
            content = sms.getBody();
        }
        try {
            // Failures in creating or starting the task are printed and not rethrown.
            AvatarLoadTask loadAvatarTask = new AvatarLoadTask(context, sms.getThreadId(), new SmsNotifier(sms, context, content, resultIntent));
            loadAvatarTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runInBackground(Context context, String tId) {
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        new MarkThreadReadTask(context, tId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the body of the newest draft, the one with the highest _id, for the thread. Returns
     * "" when the thread id is null or the thread has no draft; a draft row with a null body
     * yields null.
     */
    public static String getDraft(Context context, String threadId) {
        if (threadId == null) {
            return "";
        }
        String draft = "";
        Uri uri = Uri.parse("content://sms/draft");
        String selection = "thread_id = ?";
        String[] projection = new String[]{"body"};
        Cursor cur = context.getContentResolver().query(uri, projection, selection, new String[]{threadId}, "_id desc");
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                draft = cur.getString(0);
            }
            cur.close();
        }
        return draft;
    }

    public static int deleteDrafts(Context context, String threadId) {
        if (threadId == null) {
            // -1 marks a null thread id, distinct from 0, which the provider returns when no draft
            // matched.
            return -1;
        }
        Uri uri = Uri.parse("content://sms");
        // The draft type constant is concatenated into the SQL while the thread id is bound, so
        // only the thread's rows of draft type are deleted.
        String selection = "thread_id = ?" + " and " + "type = " + Sms.MESSAGE_TYPE_DRAFT;
        return context.getContentResolver().delete(uri, selection, new String[]{threadId});
    }

}
