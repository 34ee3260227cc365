/*
 * Starts downloading a sticker set once the server returns its link and then logs a download-click
 * screen event to Google Analytics. The purchase button is switched to a non-clickable downloading
 * state before the download starts.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import retrofit2.Response;

class StickerDownloadTrackingCallback implements StickerPurchaseListener {
    final DetailSetsStickerActivity activity;

    StickerDownloadTrackingCallback(DetailSetsStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response<PurchaseStickerSuccessful> response) {
        try {
            // Saved so the rest of the screen can read the link from stickerInfo.
            activity.stickerInfo.setLinkDownload(response.body().getLink_download());
            activity.purchaseButton.setText(activity.getResources().getString(R.string.text_downloading));
            activity.purchaseButton.setBackgroundResource(R.drawable.bgr_button_in_details_sets2);
            // Prevents repeated presses; it is not re-enabled in this class.
            activity.purchaseButton.setClickable(false);

            // The link is taken straight from the response body, the same value just stored.
            StickerManager.downloadStickerSet(activity,
                    response.body().getLink_download(),
                    activity.stickerInfo.getSet_id(),
                    activity.stickerInfo.getLogo());
            // Runs only if every earlier step succeeded; otherwise the exception is printed and
            // nothing is logged.
            GoogleAnalyticsReporter.getInstance(activity).sendScreenEvent(activity,
                    "Detail Sticker Screen",
                    "Detail Sticker Screen",
                    "Click Download Sticker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
