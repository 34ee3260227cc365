/*
 * Shows a non-cancelable "please wait" dialog during deletion, reusing the multi-contact sending
 * layout with its text replaced.
 */
package com.ixtaria.messenger.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talk.ms.tk.R;

public class DeletingDialog extends Dialog {

    private Context context;

    public DeletingDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    private void setupContent() {
        ((TextView) findViewById(R.id.txv_dialog_sending_multicontact__content)).setText(context
                .getString(R.string.deleting_please_wait));
        // The back key cannot close it, so the caller has to dismiss it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sending_multicontact);
        setupContent();
    }
}
