/*
 * Loads every SMS and MMS row of one conversation from the combined mms-sms provider, oldest
 * first, and turns each row into an SMS entity. Rows without an SMS type are treated as MMS and
 * filled in through MmsUtils. The finished list goes to a SmsThreadLoadListener on the main
 * thread.
 */
package com.ixtaria.messenger.task;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.MmsUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * AsyncTask which creates a list of conversation messages
 * for the provided SMS entity in the background.
 */
public class SmsThreadLoadTask extends AsyncTask<Void, Void, ArrayList<SMS>> {

    private WeakReference<Context>      contextRef;
    /**
     * Only its thread id is read, to select the conversation.
     */
    private SMS                         sms;
    private SmsThreadLoadListener listener;

    public SmsThreadLoadTask(Context context, SMS sms, SmsThreadLoadListener listener) {
        contextRef    = new WeakReference<>(context);
        this.sms      = sms;
        this.listener = listener;
    }

    @Override
    protected ArrayList<SMS> doInBackground(Void... params) {
        ArrayList<SMS> list = null;
        Cursor cursor = null;

        try {
            // Created first so that any later failure still returns a list holding the messages
            // read before the failure.
            list = new ArrayList<>();

            Context context = contextRef.get();

            Uri uri = Uri.parse("content://mms-sms/complete-conversations");
            // Columns are read by index below, so this order must match the getString positions: 0
            // id, 1 thread, 2 address, 3 body, 4 date, 5 type, 6 read.
            String[] projection = new String[]{
                    "_id",
                    "thread_id",
                    "address",
                    "body",
                    "date",
                    "type",
                    "read"
            };
            // The thread id is concatenated into the selection, and "date asc" puts the oldest
            // message first.
            cursor = context.getContentResolver()
                    .query(uri,
                            projection,
                            "thread_id = " + sms.getThreadId(),
                            null, "date asc");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id       = cursor.getString(0);
                    String threadId = cursor.getString(1);
                    String address  = cursor.getString(2);
                    String read     = cursor.getString(6);
                    String body     = cursor.getString(3);
                    String type     = cursor.getString(5);
                    // A null or non-numeric date throws NumberFormatException, which ends the loop
                    // and returns only the rows already added.
                    long   time     = Long.valueOf(cursor.getString(4));

                    SMS message = new SMS();

                    // Set and populate properties according to data previously read
                    message.setId(id);

                    // Check whether it's an MMS
                    if (type == null) {   //  MMS
                        // MMS rows get the literal type "null"; loadMmsParts receives the message
                        // with its id already set, and its return value replaces the message.
                        type = "null";
                        message = MmsUtils.loadMmsParts(context, message);
                        // MMS addresses come from MmsUtils by message id rather than from the
                        // address column.
                        message.setNumber(MmsUtils.getMmsAddresses(context, id));
                    } else {
                        message.setNumber(address);
                    }

                    message.setThreadId(threadId);
                    message.setBody(body);
                    message.setType(type);
                    message.setTime(time);
                    // The name holds the raw address here, not a looked-up contact name.
                    message.setName(address);
                    message.setRead(read);
                    message.setCheckEdit(false);
                    // Loaded history is marked as already animated, unlike the new messages
                    // SmsParseTask builds.
                    message.setAnimationRunned(true);
                    list.add(message);
                }
                // The cursor is closed here on the normal path. Otherwise the finally block closes
                // it.
                cursor.close();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            // Covers the empty-cursor case and any exception thrown while the cursor was open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    @Override
    protected void onPostExecute(ArrayList<SMS> list) {
        super.onPostExecute(list);

        // The listener is called without a null check and may receive an empty or partial list.
        listener.onMessagesLoaded(list);
    }
}
