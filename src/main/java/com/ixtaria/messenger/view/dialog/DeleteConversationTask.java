/*
 * Deletes every checked conversation in the owning dialog's list on a background thread, then
 * refreshes the dialog on the UI thread. doInBackground and onPostExecute only forward to
 * deleteChecked and onDeleteFinished, which read and change the owner's smsList, context, adapter
 * and conversationName. After the UI update an "on_finish_edit_conversation" event is posted on
 * the default EventBus.
 */
package com.ixtaria.messenger.view.dialog;

import android.os.AsyncTask;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.NotificationUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

class DeleteConversationTask extends AsyncTask<Void, Void, Void> {

    final EditConversationDialog owner;

    DeleteConversationTask(EditConversationDialog owner) {
        this.owner = owner;
    }

    protected Void deleteChecked(Void... paramVarArgs) {
        for (int i = 0; i < owner.smsList.size(); i++) {
            if (owner.smsList.get(i).isCheckEdit()) {
                try {
                    // The thread id is parsed before deleting, so a non-numeric id throws
                    // NumberFormatException and that conversation is neither deleted nor removed
                    // from the list.
                    NotificationUtils
                            .cancelNotification(owner.context, Integer.parseInt(owner.smsList.get(i).getThreadId()));
                    SmsHelper.deleteThreadMessages(owner.context, owner.smsList.get(i));
                    // Stepping i back after a removal stops the item that slides into slot i from
                    // being skipped; e.g. removing index 1 of 4 moves the old index 2 to 1, which
                    // the next pass reads.
                    owner.smsList.remove(i);
                    i--;
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
            // Stop once the last remaining item has been processed
            if (i == owner.smsList.size() - 1) {
                try {
                    // The 500 ms pause runs only when the loop reaches the final element or
                    // empties the list, so an empty list returns at once.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
        return null;
    }

    protected void onDeleteFinished(Void paramVarResults) {
        super.onPostExecute(paramVarResults);
        owner.dismiss();
        // notifyDataSetChanged is used because items may have been removed at any positions.
        owner.adapter.notifyDataSetChanged();
        ToastUtils.showShortToast(owner.context,
                owner.context.getString(R.string.deleted) + owner.conversationName + owner.context
                        .getString(R.string.conversation));
        EventBus.getDefault().post(new EventBusEntity("on_finish_edit_conversation"));
    }

    protected Void doInBackground(Void[] paramVarArgs) {
        return deleteChecked(paramVarArgs);
    }

    protected void onPostExecute(Void paramVarResults) {
        onDeleteFinished(paramVarResults);
    }
}
