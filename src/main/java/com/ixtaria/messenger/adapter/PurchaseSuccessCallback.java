/*
 * Purchase-request callback used when a DownloadService instance exists and no sticker set is
 * already downloading. It first loads the set logo into the page's logo2 view with Glide, then
 * takes the download link from the response and follows the same steps as DownloadStartCallback:
 * store the link, copy the page sequence into position2, zero the progress, post
 * START_DOWNLOAD_SETS_STICKER, start the download and animate to the downloading view.
 */
package com.ixtaria.messenger.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

class PurchaseSuccessCallback implements StickerPurchaseListener {
    final StickerButtonClickListener holder;

    PurchaseSuccessCallback(final StickerButtonClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(retrofit2.Response<PurchaseStickerSuccessful> response) {

        // A null response body throws at the link lookup after the logo request has started; the
        // exception is printed and every later step is skipped.
        try {
            // thumbnail(0.2f) shows a copy at 20% of full resolution while the full image loads.
            Glide.with(holder.holder.adapter2.context).load(holder.holder.info.getLogo())
                    .thumbnail(0.2f).into(holder.holder.logo2);
            holder.holder.info.setLinkDownload(response.body().getLink_download());
            holder.holder.position2 = holder.holder.sequence;
            holder.holder.progressText.setText("0%");
            holder.holder.progressBar.setProgress(0);
            // Posting before the download call means listeners see the start position even if
            // StickerManager throws.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("START_DOWNLOAD_SETS_STICKER", holder.position));
            StickerManager.downloadStickerSet(holder.holder.adapter2.context, response.body().getLink_download(), holder.holder.info.getSet_id(), holder.holder.info.getLogo());
            Animation animDown = AnimationUtils.loadAnimation(holder.holder.adapter2.context, R.anim.in_from_top);
            Animation animHide = AnimationUtils.loadAnimation(holder.holder.adapter2.context, R.anim.out_to_bottom);
            holder.holder.normalView.startAnimation(animHide);
            holder.holder.downloadingView.startAnimation(animDown);
            holder.holder.normalView.setVisibility(View.GONE);
            holder.holder.downloadingView.setVisibility(View.VISIBLE);
            GoogleAnalyticsReporter.getInstance(holder.holder.adapter2.context).sendScreenLabeledEvent(holder.holder.adapter2.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Click Download Sticker Button");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
