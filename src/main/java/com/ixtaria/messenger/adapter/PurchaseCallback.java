/*
 * Handles the server reply for a purchased set: it stores the download link on the form info at
 * the parent listener's index, creates a download folder under SmsFormFiles.rootPath, logs an
 * analytics event and starts the download. Unlike DownloadCallback, the folder is named from
 * adapter.selectedInfo, which PurchaseClickListener sets to the form info at the same index before
 * sending the request. The link and sms id passed to startDownload still come from that index.
 * Failures are printed and the download is skipped.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.config.SmsFormPurchaseListener;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.SmsFormFiles;

import retrofit2.Response;

import java.io.File;

class PurchaseCallback implements SmsFormPurchaseListener{
    final PurchaseClickListener parent;
    PurchaseCallback(PurchaseClickListener parent){
        this.parent = parent;
    }
    //After successful purchase
    @Override
    public void onResult(Response<PurchaseSMSFormSuccessful> response) {
        try {
            parent.page.adapter.formInfos.get(parent.index).setLink(response.body().getLink_download());
            File file = new File(SmsFormFiles.rootPath + "/" + parent.page.adapter.selectedInfo.getSms_id());
            if (!file.exists()) {
                file.mkdirs();
            }
            GoogleAnalyticsReporter.getInstance(parent.page.adapter.context).sendScreenLabeledEvent(parent.page.adapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click SMS Form Icon", "Click Download SMS Form");
            FileUtils.startDownload(parent.page.adapter.context, parent.page.adapter.formInfos.get(parent.index).getLink(), file.getPath(), parent.page.adapter.formInfos.get(parent.index).getSms_id(), "sms_form", "free", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
