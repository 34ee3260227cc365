/*
 * Handles the button on a locked sms-form page according to page.state. State 3 (free) requests
 * the set from the server with a DownloadCallback, state 1 (must be bought) starts an in-app
 * purchase through the adapter's BillingProcessor, and state 2 (purchased) requests the set again
 * with a PurchaseCallback. index points into adapter.formInfos, not into pager positions.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.activity.NewSMSActivity;
import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class PurchaseClickListener implements View.OnClickListener {
    final SmsFormPage page;
    final SmsFormPagerAdapter adapter;
    final int index;

    PurchaseClickListener(SmsFormPage page, SmsFormPagerAdapter adapter, int index) {
        this.page = page;
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Set before the click check, so even an ignored click makes this page's button the
        // adapter's downloadButton.
        page.adapter.downloadButton = page.button;
        //Prevent users from click too fast
        if (System.currentTimeMillis() - page.lastClickTime > 1000) {
            page.lastClickTime = System.currentTimeMillis();
            if (page.state == 3) {
                try {
                    ApiManager.getInstance(page.adapter.context).purchaseSmsForm(AppPrefs.getDeviceModel(page.adapter.context), page.adapter.formInfos.get(index).getSms_id(), new DownloadCallback(this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (page.state == 1) {
                GoogleAnalyticsReporter.getInstance(page.adapter.context).sendScreenLabeledEvent(page.adapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click SMS Form Icon", "Click Buy SMS Form");
                // MARK: - Purchase item
                try {
                    BaseActivity activity;
                    // A context that is neither activity makes the cast below throw
                    // ClassCastException; the outer catch prints it and no purchase starts.
                    if (page.adapter.context instanceof ConversationDetailActivity) {
                        activity = (ConversationDetailActivity) page.adapter.context;
                    } else {
                        activity = (NewSMSActivity) page.adapter.context;
                    }
                    try {
                        // onProductPurchased reports and names the purchase from selectedInfo.
                        page.adapter.selectedInfo = page.adapter.formInfos.get(index);
                        // The sms id is passed as the product id, along with the public key from
                        // StartupState.purchaseInfo.
                        page.adapter.billing.purchase(activity, page.adapter.selectedInfo.getSms_id(), StartupState.purchaseInfo.getPublicKey());
                    } catch (ClassCastException ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (page.state == 2) {
                // Set before the request because PurchaseCallback names the download folder from
                // selectedInfo.
                page.adapter.selectedInfo = page.adapter.formInfos.get(index);
                try {
                    // Download the sms-form once the server returns its link
                    ApiManager.getInstance(page.adapter.context).purchaseSmsForm(AppPrefs.getDeviceModel(page.adapter.context), page.adapter.selectedInfo.getSms_id(), new PurchaseCallback(this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
