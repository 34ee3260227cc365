/*
 * Handles the server reply to buying an SMS form. Status 1 means success; any other status shows
 * the server's message in a failure dialog. On success, the selected form is marked purchased with
 * its download link, and the download button is relabelled on a posted runnable. The matching
 * entry in the shared StartupState.smsFormInfos list then gets the same flag and link, and a
 * PURCHASE_SMS_COMPLETE event is posted on the default EventBus.
 */
package com.ixtaria.messenger.activity;

import android.os.Handler;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;
import com.ixtaria.messenger.config.SmsFormPurchaseListener;
import com.ixtaria.messenger.config.StartupState;
import com.talk.ms.tk.R;

/**
 * Handles the purchase reply for the form selected in smsFormView; it assumes the body and
 * adapter.selectedInfo are non-null.
 */
class PurchaseResponseCallback implements SmsFormPurchaseListener {
    final NewSMSActivity activity;
    PurchaseResponseCallback(NewSMSActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(retrofit2.Response<PurchaseSMSFormSuccessful> response) {
        PurchaseSMSFormSuccessful res = response.body();
        if (res.getStatus() == 1) {
            Handler handler = new Handler();
            // The 1 ms delay pushes the button label change to a later pass of the current
            // thread's message queue instead of running it inline.
            handler.postDelayed(new PurchaseDownloadTextRunnable(this), 1);
            activity.smsFormView.adapter.selectedInfo.setLink(res.getLink_download());
            activity.smsFormView.adapter.selectedInfo.setPurchased(true);
            MyDialogButtonVertical pDialog = new MyDialogButtonVertical(activity, 1);
            pDialog.setTitleText(activity.getResources().getString(R.string.text_purchase));
            pDialog.setConfirmText(activity.getString(R.string.ok));
            pDialog.setContentText(res.getMessage());
            pDialog.setConfirmClickListener(new PurchaseDialogDismissListener(this, pDialog));
            pDialog.show();
            // The search stops at the first entry whose sms_id equals the selected one. The event
            // is posted only when such an entry is found, so if the list lacks the form, no event
            // is sent.
            for (int i = 0; i < StartupState.smsFormInfos.size(); i++) {
                if (StartupState.smsFormInfos.get(i).getSms_id().equals(activity.smsFormView.adapter.selectedInfo.getSms_id())) {
                    StartupState.smsFormInfos.get(i).setPurchased(true);
                    StartupState.smsFormInfos.get(i).setLink(activity.smsFormView.adapter.selectedInfo.getLink());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("PURCHASE_SMS_COMPLETE"));
                    return;
                }
            }
        } else {
            MyDialogButtonVertical pDialog = new MyDialogButtonVertical(activity, 1);
            pDialog.setTitleText(activity.getResources().getString(R.string.text_purchase));
            pDialog.setConfirmText(activity.getString(R.string.ok));
            pDialog.setContentText(res.getMessage());
            pDialog.setConfirmClickListener(new PurchaseErrorDialogDismissListener(this, pDialog));
            pDialog.show();
        }
    }
}
