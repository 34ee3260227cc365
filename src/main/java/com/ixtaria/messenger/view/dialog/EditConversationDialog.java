package com.ixtaria.messenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ixtaria.messenger.adapter.ConversationAdapter;
import com.ixtaria.messenger.entity.SMS;
import com.talk.ms.tk.R;

import java.util.ArrayList;

/**
 * Non-cancelable progress dialog that deletes the checked conversations while it is shown.
 */
public class EditConversationDialog extends Dialog {

    final Context context;
    final ArrayList<SMS> smsList;
    final ConversationAdapter adapter;
    /**
     * The count of checked conversations, shown in the toast between its two strings.
     */
    final String conversationName;

    public EditConversationDialog(Context context, ArrayList<SMS> smsList, ConversationAdapter adapter, int checkedCount) {
        super(context);
        this.context = context;
        this.smsList = smsList;
        this.adapter = adapter;
        this.conversationName = String.valueOf(checkedCount);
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
        new DeleteConversationTask(this).execute();
    }
}
