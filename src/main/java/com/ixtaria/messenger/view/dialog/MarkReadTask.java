/*
 * Marks every checked conversation as read in the system SMS provider on a background thread,
 * updating both the provider rows and the in-memory SMS objects, then refreshes the owner dialog's
 * adapter, shows a toast and posts "on_finish_edit_conversation" on EventBus. onPreExecute fills
 * the shared ContentValues before doInBackground uses it, an order AsyncTask guarantees.
 */
package com.ixtaria.messenger.view.dialog;

import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

class MarkReadTask extends AsyncTask<Void, Void, Void> {

    final ConversationEditDialog owner;

    /**
     * Holds read = 1, the only column each update writes.
     */
    private ContentValues values = new ContentValues();

    MarkReadTask(ConversationEditDialog owner) {
        this.owner = owner;
    }

    protected Void markAsRead(Void... paramVarArgs) {
        for (int i = 0; i < owner.smsList.size(); i++) {
            if (owner.smsList.get(i).isCheckEdit()) {
                // Only unread rows of that thread match, so already-read messages are untouched;
                // e.g. thread id 42 gives "read = 0 and thread_id = 42".
                owner.context.getContentResolver().update(
                        Uri.parse("content://sms"), values, "read = 0 and thread_id = " + owner.smsList
                                .get(i).getThreadId(), null
                );
                owner.smsList.get(i).setRead("1");
                // The 600 ms pause and early return happen only when the last list item is
                // checked; otherwise the loop ends without a pause.
                if (i == owner.smsList.size() - 1) {
                    try {
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }
        }
        return null;
    }

    protected void onMarkedRead(Void paramVarResults) {
        super.onPostExecute(paramVarResults);
        owner.dismiss();
        owner.adapter.notifyDataSetChanged();
        ToastUtils.showShortToast(owner.context,
                owner.context.getString(R.string.read) + owner.conversationName + owner.context
                        .getString(R.string.conversation));
        EventBus.getDefault().post(new EventBusEntity("on_finish_edit_conversation"));
    }

    protected Void doInBackground(Void[] paramVarArgs) {
        return markAsRead(paramVarArgs);
    }

    protected void onPostExecute(Void paramVarResults) {
        onMarkedRead(paramVarResults);
    }

    @Override
    protected void onPreExecute() {
        values.put("read", 1);
    }
}
