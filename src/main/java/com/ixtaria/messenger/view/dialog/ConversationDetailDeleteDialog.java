/*
 * Shows a non-cancelable deleting dialog and, once it is created, starts DeleteMessagesTask with
 * the dialog itself, which gives the task the message list, adapter, RecyclerView and empty-state
 * view held in its fields. As the dialog cannot be cancelled, the back key and an outside touch do
 * not close it while the task runs.
 */
package com.ixtaria.messenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.ixtaria.messenger.adapter.MessageAdapter;
import com.ixtaria.messenger.entity.SMS;
import com.talk.ms.tk.R;

import java.util.ArrayList;

/**
 * Non-cancelable progress dialog that deletes the checked messages of a conversation while it is
 * shown.
 */
public class ConversationDetailDeleteDialog extends Dialog {

    final Context context;
    /**
     * The conversation's messages; the task reads them, like the other fields, through package
     * access.
     */
    final ArrayList<SMS> smsList;
    final MessageAdapter adapter;
    final RecyclerView recyclerView;
    final TextView emptyView;

    public ConversationDetailDeleteDialog(Context context, ArrayList<SMS> smsList, MessageAdapter adapter,
                                          RecyclerView recyclerView, TextView emptyView) {
        super(context);
        this.context = context;
        this.smsList = smsList;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sending_multicontact);
        ((TextView) findViewById(R.id.txv_dialog_sending_multicontact__content)).setText(context
                .getString(R.string.deleting_please_wait));
        setCancelable(false);
        // The task starts only when the dialog is first created, that is on its first show.
        new DeleteMessagesTask(this).execute();
    }
}
