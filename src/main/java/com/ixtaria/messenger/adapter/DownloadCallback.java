/*
 * Handles the server reply for a free sms-form set: it stores the returned download link on the
 * form info at the parent listener's index, creates a folder named after that set's sms id under
 * SmsFormFiles.rootPath, logs an analytics event and starts the download into the folder. Adapter
 * state is reached through parent.page.adapter. Any exception, including one from a null body, is
 * printed and the download is skipped.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.config.SmsFormPurchaseListener;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.SmsFormFiles;

import retrofit2.Response;

import java.io.File;

class DownloadCallback implements SmsFormPurchaseListener{
    final PurchaseClickListener parent;

    DownloadCallback(PurchaseClickListener parent){
        this.parent = parent;
    }
    //After successful purchase
    @Override
    public void onResult(Response<PurchaseSMSFormSuccessful> response) {
        try {
            parent.page.adapter.formInfos.get(parent.index).setLink(response.body().getLink_download());
            // The folder path is rootPath, a slash, then the sms id of the form info at the same
            // index.
            File file = new File(SmsFormFiles.rootPath + "/" + parent.page.adapter.formInfos.get(parent.index).getSms_id());
            if (!file.exists()) {
                file.mkdirs();
            }
            GoogleAnalyticsReporter.getInstance(parent.page.adapter.context).sendScreenLabeledEvent(parent.page.adapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click SMS Form Icon", "Click Download SMS Form");
            // The link passed here is read back from the form info that was just updated above.
            FileUtils.startDownload(parent.page.adapter.context, parent.page.adapter.formInfos.get(parent.index).getLink(), file.getPath(), parent.page.adapter.formInfos.get(parent.index).getSms_id(), "sms_form", "free", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
