/*
 * Handles a sticker-set purchase reply silently. On status 1 it marks the set as bought on the
 * detail screen, on stickerInfo and in the shared StartupState.stickerInfos list, and posts an
 * EventBus event. Any other status changes nothing and shows no dialog.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.talk.ms.tk.R;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

class StickerPurchaseCallback implements StickerPurchaseListener {

    final DetailSetsStickerActivity activity;

    StickerPurchaseCallback(DetailSetsStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response<PurchaseStickerSuccessful> response) {
        try {
            // A null body makes the next line throw, and the exception is only printed.
            PurchaseStickerSuccessful rs = response.body();
            if (rs.getStatus() == 1) {
                // Label of the form "<price>  (<bought label>)", taken from the billing listing
                // for this set id.
                activity.priceText.setText(activity.billingProcessor.getPurchaseListingDetails(
                        activity.stickerInfo.getSet_id()).priceText + "  (" +
                        activity.getResources().getString(R.string.text_bought) + ")");
                activity.purchaseButton.setText(activity.getResources().getString(R.string.text_download));
                activity.stickerInfo.setLinkDownload(rs.getLink_download());
                activity.stickerInfo.setPurchased(true);
                // Stops at the first entry with the same set id. If none matches, no event is
                // posted.
                for (int i = 0; i < StartupState.stickerInfos.size(); i++) {
                    if (StartupState.stickerInfos.get(i).getSet_id().equals(activity.stickerInfo.getSet_id())) {
                        StartupState.stickerInfos.get(i).setPurchased(true);
                        StartupState.stickerInfos.get(i).setLinkDownload(rs.getLink_download());
                        // Lets other screens that listen on EventBus refresh after the shared list
                        // changes.
                        EventBus.getDefault().post(new EventBusEntity("PURCHASE_SETSTICKER_COMPLETE"));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
