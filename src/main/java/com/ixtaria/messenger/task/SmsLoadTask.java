/*
 * Loads, on a background thread, one entry per SMS conversation, with no cap and no requirement
 * that the address match a contact. It returns an empty list at once if the context has been
 * collected. Otherwise it loads all contacts, queries the provider grouped by thread, and resolves
 * each row's address, display name, avatar and a background shared through StartupState.pairs. A
 * set of seen thread ids keeps only the first row per thread, which matters when the ungrouped
 * fallback query returns several rows per conversation.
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
import java.util.HashSet;
import java.util.Random;

public class SmsLoadTask extends AsyncTask<Void, Void, ArrayList<SMS>> {

    private WeakReference<Context> contextRef;
    private SmsLoadListener listener;
    private ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>();

    public SmsLoadTask(Context context, SmsLoadListener listener) {
        this.contextRef = new WeakReference<Context>(context);
        this.listener = listener;
    }

    @Override
    protected ArrayList<SMS> doInBackground(Void...voids) {

        Context context = contextRef.get();
        // The context is held weakly; once it has been collected nothing can be queried, so the
        // listener gets an empty list.
        if (context == null) {
            return new ArrayList<SMS>();
        }

        contacts.addAll(ContactQuery.loadAllContacts(context));

        ArrayList<SMS> smsList = new ArrayList<SMS>();
        HashSet<String> seenThreads = new HashSet<String>();

        Uri uri = Uri.parse("content://sms/");
        Cursor cur;

        String [] FROM = {"max(_id)", "thread_id", "address", "body", "date", "read", "type"};

        ContentResolver cr = context.getContentResolver();

        try {
            cur = cr.query(uri, FROM, "thread_id IS NOT NULL)  GROUP BY (thread_id ", null,  null);

        }catch (SQLException e){
            e.printStackTrace();
            try{
                // This fallback drops the grouping and sorts by date DESC, so a thread's newest
                // message comes first and the seen-thread check below keeps just that row.
                cur = cr.query(uri, new String[] {"_id", "thread_id", "address", "body", "date", "read", "type"}, null,  null,  "date DESC");
            }catch (Exception ex){
                ex.printStackTrace();
                cur = null;
            }
        }catch (Exception e){
            e.printStackTrace();
            cur = null;
        }

        if (cur != null) {
            try {
                if (cur.getCount() > 0 && cur.moveToFirst()) {

                    while (!cur.isAfterLast()) {

                        String displayName = "";
                        boolean notify = false;

                        String _address = cur.getString(2);
                        String _id = cur.getString(0);
                        String _body = cur.getString(3);
                        String _msgType = cur.getString(6);
                        String _readStateString = cur.getString(5);
                        String _dateString = cur.getString(4);
                        String _threadId = cur.getString(1);

                        // All rows lacking a thread id fall under "1", so only the first such row
                        // is listed.
                        if (_threadId == null) {
                            _threadId = "1";
                        }

                        String avatarPath = "";

                        int backResourceId = -1;

                        for (Pair<String, Integer> pair : StartupState.pairs) {
                            if (_threadId.equals(pair.first)) {
                                backResourceId = pair.second;
                                break;
                            }
                        }

                        if (backResourceId == -1) {

                            Random rand = new Random();

                            // nextInt(11) picks an index from 0 to 10, so iconResIds needs at
                            // least eleven entries. The pick is stored so the thread keeps it on
                            // later loads.
                            backResourceId = StartupState.iconResIds[rand.nextInt(11)];
                            StartupState.pairs.add(new Pair<String, Integer>(_threadId, backResourceId));
                        }

                        if (_address == null) {
                            _address = SmsHelper.getAddressByThreadId(contextRef.get(), _threadId);
                        }

                        // The display name starts as the address and becomes the contact's name,
                        // with its avatar, on the first PhoneNumberUtils match.
                        displayName = _address;

                        // Load contact with matching phone number
                        for (ContactEntity contactEntity : contacts) {

                            if (PhoneNumberUtils.compare(contactEntity.getPhoneNumber(), displayName)) {

                                displayName = contactEntity.getName();
                                avatarPath = contactEntity.getAvatarPath();
                                break;
                            }
                        }

                        long ms = 0;

                        if (_dateString != null) {
                            ms = Long.valueOf(_dateString);
                        }

                        SMS sms = new SMS(_id, _address, _body, displayName, ms, _threadId, _readStateString, notify);
                        sms.setAvatarPath(avatarPath == null ? "" : avatarPath);
                        sms.setBackgroundColorDefault(backResourceId);
                        sms.setType(_msgType);

                        // HashSet.add returns false for a thread already listed. For example,
                        // fallback rows for thread 5 at 300, thread 5 at 200 and thread 7 at 100
                        // give two entries: thread 5's newest row and thread 7's row. A null name
                        // short-circuits before add, so that thread stays unmarked and a later row
                        // of it can still be listed.
                        if (displayName != null && seenThreads.add(_threadId)) {
                            smsList.add(sms);
                        }

                        cur.moveToNext();
                    }
                }


            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when a row throws mid-scan; rows
                // added before the failure are still returned.
                cur.close();
            }
        }

        return smsList;
    }

    protected void dispatchResult(ArrayList<SMS> smsList) {
        // Runs on the main thread via onPostExecute.
        this.listener.onSmsLoaded(smsList);
    }

    @Override
    protected void onPostExecute(ArrayList<SMS> smsList) {
        dispatchResult(smsList);
    }
}
