/*
 * Receives external send, sendto and view intents and forwards them to the matching screen, then
 * finishes. A phone address is taken from the intent and stripped of spaces. If a thread already
 * exists for that address, the conversation screen opens with an SMS parcel; otherwise the
 * new-message screen opens with the number filled in. Nothing runs unless this app is the default
 * SMS app.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.util.ContactQuery;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.SmsHelper;
import com.talk.ms.tk.R;

public class SendNewSMSReceiverActivity extends BaseActivity {

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initData() {

		Intent intent = getIntent();

		String address;
		// Even the VIEW branch, which reads the "address" extra, requires non-null intent data.
		if (intent != null && intent.getData() != null && intent.getAction() != null) {

            address = null;
            try {

                // The address is the URI's scheme-specific part. Example: "smsto:123 45" gives
                // "123 45", then "12345".
                if (intent.getAction().equals(Intent.ACTION_SEND) || intent.getAction().equals(Intent.ACTION_SENDTO)) {
                    address = intent.getData().getSchemeSpecificPart();
                    address = address.replaceAll(" ", "");
                } else if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                    address = intent.getStringExtra("address");
                    address = address.replaceAll(" ", "");
                }

            } catch (NullPointerException ex) {
                // A missing address opens the new-message screen with an empty number.
                ex.printStackTrace();
                Intent extra = new Intent(SendNewSMSReceiverActivity.this, NewSMSActivity.class);
                extra.putExtra("open_from_send_intent", true);
                extra.putExtra("phone_number_send_intent", "");
                startActivity(extra);
                this.finish();
                return;
            }

            // A null thread id means no conversation exists yet for this address.
            String threadId = SmsHelper.getThreadIdByAddress(SendNewSMSReceiverActivity.this, address);
            if (threadId == null) {
                Intent extra = new Intent(SendNewSMSReceiverActivity.this, NewSMSActivity.class);
                extra.putExtra("open_from_send_intent", true);
                extra.putExtra("phone_number_send_intent", address);
                startActivity(extra);
            } else {
                SMS sms = new SMS();
                sms.setName(ContactQuery.lookupDisplayName(SendNewSMSReceiverActivity.this, address));
                sms.setNumber(address);
                sms.setCheckEdit(false);
                sms.setThreadId(threadId);
                sms.setImageMms(null);
                Intent extra = new Intent(SendNewSMSReceiverActivity.this, ConversationDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bundle_sms_conversation", sms);
                extra.putExtras(bundle);
                startActivity(extra);
            }
        }
        // Always finishes, so this activity never stays on the back stack.
        this.finish();

	}

	@Override
	public void onClick(View v) {
		
	}


    /**
     * Same default-SMS gate as the contact picker; the work is done directly in initData.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SweetAlertDialog alertDialog = new SweetAlertDialog(this, 1);
        alertDialog.setConfirmText(getString(R.string.ok));
        alertDialog.setConfirmClickListener(new SendSmsExitListener(this, alertDialog));
        alertDialog.setDialogPanel(false);
        alertDialog.setTitleText(getString(R.string.error));
        alertDialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            alertDialog.show();
        } else {
            alertDialog.dismiss();
            initData();
        }
    }
}
