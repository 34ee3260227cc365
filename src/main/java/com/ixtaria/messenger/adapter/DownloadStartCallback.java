/*
 * Purchase-request callback that starts downloading a sticker set once the server response
 * arrives. It stores the returned download link on the page's set info, copies the page sequence
 * into position2, resets the progress text and bar to zero, posts a START_DOWNLOAD_SETS_STICKER
 * event carrying the clicked position, hands the link to StickerManager and swaps the normal view
 * for the downloading view with slide animations. StickerButtonClickListener uses it when no
 * DownloadService instance exists.
 */
package com.ixtaria.messenger.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixtaria.messenger.config.StickerPurchaseListener;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

class DownloadStartCallback implements StickerPurchaseListener {
    final StickerButtonClickListener holder;

    DownloadStartCallback(final StickerButtonClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(retrofit2.Response<PurchaseStickerSuccessful> response) {
        // A null response body throws at the first link lookup, before any state changes; that and
        // every other exception is printed and the rest of the steps are skipped.
        try {
            holder.holder.info.setLinkDownload(response.body().getLink_download());
            holder.holder.position2 = holder.holder.sequence;
            holder.holder.progressText.setText("0%");
            holder.holder.progressBar.setProgress(0);
            // The event is posted before the download call, so listeners learn the start position
            // even if StickerManager then throws.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("START_DOWNLOAD_SETS_STICKER", holder.position));
            StickerManager.downloadStickerSet(holder.holder.adapter2.context, response.body().getLink_download(), holder.holder.info.getSet_id(), holder.holder.info.getLogo());
            Animation animDown = AnimationUtils.loadAnimation(holder.holder.adapter2.context, R.anim.in_from_top);
            Animation animHide = AnimationUtils.loadAnimation(holder.holder.adapter2.context, R.anim.out_to_bottom);
            holder.holder.normalView.startAnimation(animHide);
            holder.holder.downloadingView.startAnimation(animDown);
            holder.holder.normalView.setVisibility(View.GONE);
            holder.holder.downloadingView.setVisibility(View.VISIBLE);
            // Analytics is logged only when every earlier step completed without throwing.
            GoogleAnalyticsReporter.getInstance(holder.holder.adapter2.context).sendScreenLabeledEvent(holder.holder.adapter2.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Click Download Sticker Button");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
