/*
 * Deletes the checked messages of a conversation through SmsHelper on a background thread and
 * records each one, then on the UI thread removes those records from the owner dialog's smsList
 * with per-item adapter updates. The background pass never changes smsList; only the deleted list
 * carries results across threads. The Boolean result controls only the success toast, so rows
 * deleted before a failure are still removed from the view.
 */
package com.ixtaria.messenger.view.dialog;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

class DeleteMessagesTask extends AsyncTask<Void, Void, Boolean> {

    final ConversationDetailDeleteDialog owner;

    /**
     * Messages deleted so far, filled in the background and read in onPostExecute.
     */
    private final List<SMS> deleted = new ArrayList<>();

    DeleteMessagesTask(ConversationDetailDeleteDialog owner) {
        this.owner = owner;
    }

    protected Boolean deleteMessages(Void... voids) {
        try {
            for (int i = 0; i < owner.smsList.size(); i++) {
                SMS sms = owner.smsList.get(i);
                if (sms.isCheckEdit()) {
                    SmsHelper.deleteSms(owner.context, sms);
                    // The list itself is updated on the UI thread once deletion finishes.
                    deleted.add(sms);
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // true only when the whole loop finishes; any exception is logged and gives false.
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    protected void onMessagesDeleted(Boolean aBoolean) {
        // The header row comes first, so message index i is adapter position i + 1.
        for (SMS sms : deleted) {
            // indexOf matches by equals; an entry already gone from the list gives -1 and is
            // skipped.
            int index = owner.smsList.indexOf(sms);
            if (index >= 0) {
                owner.smsList.remove(index);
                owner.adapter.notifyItemRemoved(index + 1);
            }
        }
        ((ConversationDetailActivity) owner.context).toggleSelectionMode(false);
        owner.dismiss();
        if (aBoolean) {
            ToastUtils.showShortToast(owner.context, owner.context.getString(R.string.deleted_messages));
        }
        // An emptied list swaps the recycler view for the empty view; otherwise the list scrolls
        // to adapter position smsList.size() + 1 and stays visible.
        if (owner.smsList.size() == 0) {
            owner.recyclerView.setVisibility(View.GONE);
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            owner.recyclerView.getLayoutManager().scrollToPosition(owner.smsList.size() + 1);
            owner.recyclerView.setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected Boolean doInBackground(Void[] paramArrayOfParams) {
        return this.deleteMessages(paramArrayOfParams);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        this.onMessagesDeleted(aBoolean);
    }
}
