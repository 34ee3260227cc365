/*
 * Handles the server reply to an SMS-form purchase made from ConversationDetailActivity. Status 1
 * marks the form in smsFormView as purchased and stores its download link. It then updates the
 * matching cached entry in StartupState.smsFormInfos, builds a PURCHASE_SMS_COMPLETE event and
 * shows a success dialog. Any other status only shows the server message in an error dialog.
 * DownloadButtonUpdater and both dialog listeners keep this callback so they can reach the
 * activity.
 */
package com.ixtaria.messenger.activity;

import android.os.Handler;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.ixtaria.messenger.config.SmsFormPurchaseListener;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

class PurchaseResultCallback implements SmsFormPurchaseListener {
    final ConversationDetailActivity activity;

    PurchaseResultCallback(ConversationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(retrofit2.Response<PurchaseSMSFormSuccessful> data) {
        PurchaseSMSFormSuccessful purchaseSMSFormSuccessful = data.body();
        // Only status 1 counts as success; every other value, including unknown ones, takes the
        // error path.
        if (purchaseSMSFormSuccessful.getStatus() == 1) {
            // Relabeling the button is posted to the current thread's looper with a 1 ms delay, so
            // it runs after this callback returns.
            new Handler().postDelayed(new DownloadButtonUpdater(this), 1);
            // The adapter's info object is changed in place, so the form on screen and the loop
            // below both see the new link and purchased flag.
            activity.smsFormView.adapter.selectedInfo.setLink(purchaseSMSFormSuccessful.getLink_download());
            activity.smsFormView.adapter.selectedInfo.setPurchased(true);

            MyDialogButtonVertical sweetAlertDialog = new MyDialogButtonVertical(activity, 1);
            sweetAlertDialog.setTitleText(activity.getResources().getString(R.string.text_purchase));
            sweetAlertDialog.setConfirmText(activity.getString(R.string.ok));
            sweetAlertDialog.setContentText(purchaseSMSFormSuccessful.getMessage());
            sweetAlertDialog.setConfirmClickListener(new PurchaseSuccessDialogListener(this, sweetAlertDialog));
            sweetAlertDialog.show();


            // Copies the purchased state and link into the cached list by matching sms id. Only
            // the first match is updated, and when nothing matches no event is created.
            for (int i = 0; i < StartupState.smsFormInfos.size(); i++) {
                if (StartupState.smsFormInfos.get(i).getSms_id().equals(activity.smsFormView.adapter.selectedInfo.getSms_id())) {
                    StartupState.smsFormInfos.get(i).setPurchased(true);
                    StartupState.smsFormInfos.get(i).setLink(activity.smsFormView.adapter.selectedInfo.getLink());
                    EventBus.getDefault().post(new EventBusEntity("PURCHASE_SMS_COMPLETE"));
                    break;
                }
            }


        } else {
            MyDialogButtonVertical sweetAlertDialog = new MyDialogButtonVertical(activity, 1);
            sweetAlertDialog.setTitleText(activity.getResources().getString(R.string.text_purchase));
            sweetAlertDialog.setConfirmText(activity.getString(R.string.ok));
            sweetAlertDialog.setContentText(purchaseSMSFormSuccessful.getMessage());
            sweetAlertDialog.setConfirmClickListener(new PurchaseErrorDialogListener(this, sweetAlertDialog));
            sweetAlertDialog.show();
        }
    }

}
