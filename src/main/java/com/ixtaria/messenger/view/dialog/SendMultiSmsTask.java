/*
 * Sends one message to each recipient of the owning confirm dialog. On the UI thread it first
 * stores the latest thread id in SmsHelper.lastMessageId, clears drafts in each recipient's thread
 * when the app is the default SMS app, and starts SendMultiSmsService if it has no instance.
 * Sending runs in the background; afterwards the owner's listener is told and the dialog is
 * dismissed.
 */
package com.ixtaria.messenger.view.dialog;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.ixtaria.messenger.service.SendMultiSmsService;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.SmsHelper;

class SendMultiSmsTask extends AsyncTask<Void, Void, Void> {

    final ConfirmSendDialog owner;

    SendMultiSmsTask(ConfirmSendDialog owner) {
        this.owner = owner;
    }

    protected Void sendAll(Void... paramVarArgs) {
        for (Pair pair : owner.recipients) {
            // The second element of each Pair is the destination address and must be a String.
            SmsHelper.sendSms(owner.context, owner.message, (String) pair.second, null);
        }
        return null;
    }

    protected void onSendFinished(Void paramVarResults) {
        // The owner's listener must be set before the task runs.
        owner.listener.onFinished();
        owner.dismiss();
    }

    protected Void doInBackground(Void[] paramVarArgs) {
        return sendAll(paramVarArgs);
    }

    protected void onPostExecute(Void paramVarResults) {
        onSendFinished(paramVarResults);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SmsHelper.lastMessageId = SmsHelper.getLastThreadId(owner.context);
        for (Pair pair : owner.recipients) {
            String threadId = SmsHelper.getThreadIdByAddress(owner.context, (String) pair.second);
            // Drafts are deleted only when this app is the default SMS app; the thread id is
            // looked up for every recipient either way.
            if (DefaultSmsHelper.isDefaultSmsApp(owner.context)) {
                SmsHelper.deleteDrafts(owner.context, threadId);
            }
        }
        if (SendMultiSmsService.getInstance() == null) {
            owner.context.startService(new Intent(owner.context, SendMultiSmsService.class));
        }
    }
}
