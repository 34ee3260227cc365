package com.ixtaria.messenger.view.dialog;

import android.os.AsyncTask;
import android.view.View;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

/**
 * Background task that deletes checked messages; the result is true unless any step threw.
 */
class DeleteMessagesTask extends AsyncTask<Void, Void, Boolean> {

    final ConversationDetailDeleteDialog owner;

    DeleteMessagesTask(ConversationDetailDeleteDialog owner) {
        this.owner = owner;
    }

    protected Boolean deleteMessages(Void... voids) {
        try {
            for (int i = 0; i < owner.smsList.size(); i++) {
                if (owner.smsList.get(i).isCheckEdit()) {
                    SmsHelper.deleteSms(owner.context, owner.smsList.get(i));
                    // Removing by object drops the first equal element, then the index steps back
                    // so the shifted next item is checked.
                    owner.smsList.remove(owner.smsList.get(i));
                    i--;
                }
            }
            // Called from the background thread, with the count taken after removal.
            owner.adapter.notifyItemRangeRemoved(0, owner.adapter.getItemCount());
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    protected void onMessagesDeleted(Boolean aBoolean) {
        ((ConversationDetailActivity) owner.context).toggleSelectionMode(false);
        owner.dismiss();
        if (aBoolean) {
            ToastUtils.showShortToast(owner.context, owner.context.getString(R.string.deleted_messages));
        }
        // An empty list swaps the recycler for the empty view.
        if (owner.smsList.size() == 0) {
            owner.recyclerView.setVisibility(View.GONE);
            owner.emptyView.setVisibility(View.VISIBLE);
        } else {
            // Position is one past the last item.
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
