/*
 * Starts downloading a sticker set once the server returns its link and then logs a download-click
 * screen event to Google Analytics. The purchase button is switched to a non-clickable downloading
 * state first.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import retrofit2.Response;

class StickerDownloadStartCallback implements StickerPurchaseListener {
   final DetailSetsStickerActivity activity;

   StickerDownloadStartCallback(DetailSetsStickerActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onResult(Response<PurchaseStickerSuccessful> response) {
        try {
            // Stored on stickerInfo so later code on the screen sees the same link.
            activity.stickerInfo.setLinkDownload(response.body().getLink_download());
            activity.purchaseButton.setText(activity.getResources().getString(R.string.text_downloading));
            activity.purchaseButton.setBackgroundResource(R.drawable.bgr_button_in_details_sets2);
            // Stays unclickable after this; no step here restores it.
            activity.purchaseButton.setClickable(false);

            // Reads the link from the response body again rather than from stickerInfo; both hold
            // the same value at this point.
            StickerManager.downloadStickerSet(activity,
                    response.body().getLink_download(),
                    activity.stickerInfo.getSet_id(), activity.stickerInfo.getLogo());
            // Sent only after the download call returns normally. Any exception earlier in the
            // block skips it and is only printed.
            GoogleAnalyticsReporter.getInstance(activity).sendScreenEvent(activity,
                    "Detail Sticker Screen",
                    "Detail Sticker Screen",
                    "Click Download Sticker"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
