/*
 * Builds, on a background thread, a short list of recent conversations from the SMS provider: at
 * most eight, and only those whose address matches a saved contact. It loads all contacts first
 * and queries one row per thread. For each row it resolves a missing address by thread id, swaps
 * in the contact's name and avatar on a PhoneNumberUtils match, and assigns a background kept in
 * the shared StartupState.pairs list.
 */
package com.ixtaria.messenger.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.util.Pair;
import android.telephony.PhoneNumberUtils;

import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.ContactQuery;
import com.ixtaria.messenger.util.SmsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Random;

public class RecentSmsLoadTask extends AsyncTask<Void, Void, ArrayList<SMS>> {

    private static final String TAG = "com.ixtaria.messenger.d.w";

    private WeakReference<Context> contextRef;
    private RecentSmsListener listener;
    private ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>();

    public RecentSmsLoadTask(Context context, RecentSmsListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    protected ArrayList<SMS> doInBackground(Void ... voids) {

        // Contacts are loaded once, up front, so each cursor row is matched against this in-memory
        // list.
        contacts.addAll(ContactQuery.loadAllContacts(contextRef.get()));

        ArrayList<SMS> lstSms = new ArrayList<SMS>();

        Cursor cursor = null;
        Uri p = Uri.parse("content://sms/");

        // Column order here fixes the cursor indices read below: 0 id, 1 thread, 2 address, 3
        // body, 4 date, 5 read flag, 6 type.
        String [] FROM = {"max(_id)", "thread_id", "address", "body", "date", "read", "type"};
        ContentResolver cr = contextRef.get().getContentResolver();

        try {
            // The selection closes the WHERE parenthesis and appends GROUP BY thread_id. Each
            // conversation then yields one row carrying max(_id), and SQLite takes the other bare
            // columns from that row.
            cursor = cr.query(p, FROM, "thread_id IS NOT NULL)  GROUP BY (thread_id ", null,  null);

        }catch (SQLException e){
            e.printStackTrace();
            try{
                // If the grouped query is rejected, the same projection is retried with no
                // selection.
                cursor = cr.query(p, FROM, null,  null,  null);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        if (cursor != null)
        {
            try
            {
                String address, body, id, name, readState, date, msgType;

                if (cursor.getCount() > 0 && cursor.moveToFirst())
                {
                    int record = 0;
                    String threadId = null;
                    // Stays set until a matched conversation is added
                    boolean isContactFound = false;

                    while (!cursor.isAfterLast())
                    {
                        boolean notify = false;
                        address = cursor.getString(2);
                        id = cursor.getString(0);
                        body = cursor.getString(3);
                        msgType = cursor.getString(6);
                        readState = cursor.getString(5);
                        date = cursor.getString(4);


                        threadId = cursor.getString(1);

                        if(threadId == null)
                            threadId = "1";

                        name = "";
                        String avatarPath = "";
                        int backgroundIndex = -1;

                        // A thread keeps the background it was first given, because the shared
                        // pair list is searched before any new pick.
                        for (Pair<String, Integer> pair : StartupState.pairs) {

                            if (threadId.equals(pair.first)) {

                                backgroundIndex = pair.second;
                                break;
                            }
                        }

                        if (backgroundIndex == -1) {
                            Random rand = new Random();
                            // nextInt(11) gives an index from 0 to 10, so iconResIds needs at
                            // least eleven entries. The pick is recorded so later loads reuse it.
                            backgroundIndex = StartupState.iconResIds[rand.nextInt(11)];
                            StartupState.pairs.add(new Pair<String, Integer>(threadId, backgroundIndex));
                        }

                        if (address == null) {

                            address = SmsHelper.getAddressByThreadId(contextRef.get(), threadId);
                        }

                        name = address;

                        // Load contact with matching phone number
                        for (ContactEntity contactEntity : contacts) {

                            // The first matching contact wins. Without a match, the name stays the
                            // raw address.
                            if (PhoneNumberUtils.compare(contactEntity.getPhoneNumber(), name)) {

                                isContactFound = true;
                                name = contactEntity.getName();
                                avatarPath = contactEntity.getAvatarPath();
                                break;
                            }
                        }

                        long ms = 0;

                        if (date != null) {
                            // A non-numeric date throws, and the catch below ends the scan,
                            // returning the rows gathered so far.
                            ms = Long.valueOf(date);
                        }

                        SMS sms = new SMS(id, address, body, name, ms, threadId, readState, notify);
                        sms.setAvatarPath(avatarPath == null ? "" : avatarPath);
                        sms.setBackgroundColorDefault(backgroundIndex);
                        sms.setType(msgType);

                        if (name != null) {

                            // Stop after eight matched conversations
                            if (record > 7) {
                                break;
                            }

                            // Unmatched rows are skipped and do not count toward the limit. For
                            // example, with rows matched, unmatched, matched, the list gets the
                            // first and third rows and record becomes 2.
                            if (isContactFound) {
                                lstSms.add(sms);
                                record++;
                                isContactFound = false;
                            }
                        }
                        cursor.moveToNext();
                    }
                }
                cursor.close();
            }catch (ConcurrentModificationException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return lstSms;
    }

    protected void dispatchResult(ArrayList<SMS> smsList) {
        // Runs on the main thread from onPostExecute. The list arrives even when empty because the
        // query failed.
        this.listener.onRecentSmsLoaded(smsList);
    }

    @Override
    protected void onPostExecute(ArrayList<SMS> smsList) {
        dispatchResult(smsList);
    }

}
