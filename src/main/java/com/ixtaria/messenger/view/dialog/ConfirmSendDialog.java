package com.ixtaria.messenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.Window;

import com.talk.ms.tk.R;

import java.util.ArrayList;

/**
 * Non-cancelable progress dialog that sends one message to several recipients while it is shown;
 * the listener hears when all are sent.
 */
public class ConfirmSendDialog extends Dialog {

    final Context context;
    final String message;
    final ArrayList<Pair<String, String>> recipients;
    final OnFinishedListener listener;

    public ConfirmSendDialog(Context context, String message, ArrayList<Pair<String, String>> recipients,
                             OnFinishedListener listener) {
        super(context);
        this.context = context;
        this.message = message;
        this.recipients = recipients;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sending_multicontact);
        setCancelable(false);
        new SendMultiSmsTask(this).execute();
    }
}
