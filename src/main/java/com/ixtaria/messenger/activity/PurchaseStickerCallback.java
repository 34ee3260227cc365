/*
 * Handles the server's reply to a sticker-set purchase on the detail screen. A status of 1 marks
 * the set as bought on the screen, on the activity's stickerInfo and in the shared
 * StartupState.stickerInfos list. It also posts an EventBus event and shows a message dialog. Any
 * other status shows the server message in a dialog whose button only closes it.
 */
package com.ixtaria.messenger.activity;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.talk.ms.tk.R;

import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

class PurchaseStickerCallback implements StickerPurchaseListener {

    final DetailSetsStickerActivity activity;

    PurchaseStickerCallback(DetailSetsStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Response<PurchaseStickerSuccessful> response) {
        try {
            PurchaseStickerSuccessful rs = response.body();
            // Only status 1 counts as success; every other value takes the message-only branch.
            if (rs.getStatus() == 1) {
                // Builds a label of the form "<price>  (<bought label>)" from the billing listing
                // for this set id.
                activity.priceText.setText(activity.billingProcessor.getPurchaseListingDetails(
                        activity.stickerInfo.getSet_id()).priceText + "  (" +
                        activity.getResources().getString(R.string.text_bought) + ")");
                activity.purchaseButton.setText(activity.getResources().getString(R.string.text_download));
                activity.stickerInfo.setLinkDownload(rs.getLink_download());
                activity.stickerInfo.setPurchased(true);

                final MyDialogButtonVertical sDialog =
                        new MyDialogButtonVertical(activity, 1);
                sDialog.setTitleText(activity.getResources().getString(R.string.text_purchase));
                sDialog.setConfirmText(activity.getString(R.string.ok));
                sDialog.setContentText(rs.getMessage());
                sDialog.setConfirmClickListener(new PurchaseSuccessDialogListener2(PurchaseStickerCallback.this, sDialog));
                sDialog.show();
                // Updates the app-wide sticker list so other screens see the purchase. The loop
                // stops at the first matching set id.
                for (int i = 0; i < StartupState.stickerInfos.size(); i++) {
                    if (StartupState.stickerInfos.get(i).getSet_id().equals(activity.stickerInfo.getSet_id())) {
                        StartupState.stickerInfos.get(i).setPurchased(true);
                        StartupState.stickerInfos.get(i).setLinkDownload(rs.getLink_download());
                        // Posted only when a match is found, so a set missing from the list
                        // changes no listener.
                        EventBus.getDefault().post(new EventBusEntity("PURCHASE_SETSTICKER_COMPLETE"));
                        break;
                    }
                }
            } else {
                final MyDialogButtonVertical sDialog =
                        new MyDialogButtonVertical(activity, 1);
                sDialog.setTitleText(activity.getResources().getString(R.string.text_purchase));
                sDialog.setConfirmText(activity.getString(R.string.ok));
                sDialog.setContentText(rs.getMessage());
                // The listener keeps this callback and the dialog; the click closes only the
                // dialog.
                sDialog.setConfirmClickListener(new PurchaseFailureDialogListener(PurchaseStickerCallback.this, sDialog));
                sDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
