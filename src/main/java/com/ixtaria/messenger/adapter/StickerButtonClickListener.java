/*
 * Handles the buy or download button on a sticker-store page. Without a network it shows a warning
 * dialog whose buttons open Settings or dismiss it. With a network, a free or already purchased
 * set is requested through ApiManager.purchaseSticker and downloaded by the callback, while any
 * other set opens the detail screen with its info as a serializable extra. While the download
 * service is running, the request is refused if its download list already holds a sticker set.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.ixtaria.messenger.activity.DetailSetsStickerActivity;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.service.DownloadService;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

class StickerButtonClickListener implements View.OnClickListener {
    final StickerBuyPage holder;
    final StickerPagerAdapter parent;
    /**
     * The page index that the download callbacks send in their START_DOWNLOAD_SETS_STICKER event.
     */
    final int position;

    StickerButtonClickListener(final StickerBuyPage holder, final StickerPagerAdapter parent, final int position) {
        this.holder = holder;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkConnected(holder.adapter2.context)) {
            boolean canDownload = true;
            // && binds before ||, so the branch is taken when info is present and free, or when
            // the set is already purchased.
            if (holder.info != null && holder.info.getPrice() == 0f || holder.info.getPurchased()) {
                // A null instance is treated as the service not running, and the purchase then
                // goes through DownloadStartCallback instead.
                DownloadService service = DownloadService.getInstance();
                if (service != null) {
                    // Only one sticker set may download at a time
                    for (int i = 0; i < service.downloads.size(); i++) {
                        // For example, a download list holding one entry of type SET_STICKER
                        // blocks the request and shows a waiting toast; entries of other types do
                        // not.
                        if (service.downloads.get(i).getTypeFile().equals("SET_STICKER")) {
                            ToastUtils.showShortToast(holder.adapter2.context, holder.adapter2.context.getString(R.string.has_other_set_sticker_is_downloading_waiting));
                            canDownload = false;
                            break;
                        }
                    }
                    if (canDownload) {
                        try {
                            // Exceptions thrown while issuing the request are printed, and the
                            // click then has no further effect.
                            ApiManager.getInstance(holder.adapter2.context).purchaseSticker(AppPrefs.getDeviceModel(holder.adapter2.context), holder.info.getSet_id(), new PurchaseSuccessCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    ApiManager.getInstance(holder.adapter2.context).purchaseSticker(AppPrefs.getDeviceModel(holder.adapter2.context), holder.info.getSet_id(), new DownloadStartCallback(this));
                }
            } else {
                GoogleAnalyticsReporter.getInstance(holder.adapter2.context).sendScreenLabeledEvent(holder.adapter2.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Click Buy Sticker Button");
                if (holder.info.getPurchased()) {
                    KeyboardUtils.hideKeyboard(holder.adapter2.context);
                }
                // A paid set that is not purchased opens the detail screen with its info under
                // "sets_sticker_info", the same key DetailStickerClickListener uses.
                Intent intent = new Intent(holder.adapter2.context, DetailSetsStickerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("sets_sticker_info", holder.info);
                intent.putExtras(bundle);
                holder.adapter2.context.startActivity(intent);
                ((Activity) holder.adapter2.context).overridePendingTransition(R.anim.in_from_rigth, R.anim.out_to_left);
            }
        } else {
            SweetAlertDialog dialog = new SweetAlertDialog(holder.adapter2.context, SweetAlertDialog.WARNING_TYPE);
            dialog.setConfirmText(holder.adapter2.context.getString(R.string.check));
            dialog.setConfirmClickListener(new SettingsClickListener2(this, dialog));
            dialog.setCancelText(holder.adapter2.context.getString(R.string.cancel));
            dialog.setCancelClickListener(new DismissClickListener(this, dialog));
            dialog.setTextsizeButton(16f);
            dialog.setDialogPanel(false);
            dialog.setTitleText(holder.adapter2.context.getString(R.string.warning));
            dialog.setContentText(holder.adapter2.context.getString(R.string.cant_connect_internet_check_connect_internet));
            // Touching outside does not close the dialog, so one of its two buttons must be used.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
