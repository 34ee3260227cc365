/*
 * Starts downloading a sticker set once the server returns its link and then logs a download-click
 * screen event to Google Analytics. The button is first set to a non-clickable downloading state.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import retrofit2.Response;

class StickerDownloadTrackedCallback implements StickerPurchaseListener {
   final DetailSetsStickerActivity activity;

   StickerDownloadTrackedCallback(DetailSetsStickerActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onResult(Response<PurchaseStickerSuccessful> response) {
        try {
            // The download call below reads this stored value back from stickerInfo.
            activity.stickerInfo.setLinkDownload(response.body().getLink_download());
            activity.purchaseButton.setText(activity.getResources().getString(R.string.text_downloading));
            activity.purchaseButton.setBackgroundResource(R.drawable.bgr_button_in_details_sets2);
            // Blocks repeat taps; nothing here makes the button clickable again.
            activity.purchaseButton.setClickable(false);

            // Any exception thrown by this call or earlier steps skips the analytics event below
            // and is only printed.
            StickerManager.downloadStickerSet(activity,
                    activity.stickerInfo.getLinkDownload(),
                    activity.stickerInfo.getSet_id(), activity.stickerInfo.getLogo());
            // Uses the same screen name for two arguments and a fixed action label.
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
