/*
 * Starts downloading a sticker set on the detail screen once the server returns its download link.
 * It sets the purchase button to its downloading look before calling StickerManager.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import retrofit2.Response;

class StickerDownloadCallback implements StickerPurchaseListener {

   final DetailSetsStickerActivity activity;

   StickerDownloadCallback(DetailSetsStickerActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onResult(Response<PurchaseStickerSuccessful> response) {
        try {
            // The link is stored on stickerInfo first, because the download call below reads it
            // back from there.
            activity.stickerInfo.setLinkDownload(response.body().getLink_download());
            activity.purchaseButton.setText(activity.getResources().getString(R.string.text_downloading));
            activity.purchaseButton.setBackgroundResource(R.drawable.bgr_button_in_details_sets2);
            // The button is made unclickable so it cannot be pressed again while downloading;
            // nothing here turns it back on.
            activity.purchaseButton.setClickable(false);

            // If this or any earlier step throws, for example because the body is null, the
            // exception is only printed.
            StickerManager.downloadStickerSet(activity,
                    activity.stickerInfo.getLinkDownload(),
                    activity.stickerInfo.getSet_id(), activity.stickerInfo.getLogo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
