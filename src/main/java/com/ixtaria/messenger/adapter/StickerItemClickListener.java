/*
 * Sends the tapped sticker and records it in history. When the conversation detail screen is
 * running, the sticker is sent as an SMS to the parent's number; otherwise a send event is posted.
 * The sticker is then added to history and page 0 reloads its list from history and hides its
 * empty text.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.StickerManager;

class StickerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StickerGridHolder holder;
    final StickerPagerAdapter parent;

    StickerItemClickListener(
            final StickerGridHolder holder, final StickerPagerAdapter mAdapter) {
        this.holder = holder;

        parent = mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {

        long milis = System.currentTimeMillis();
        // With lastClickTime at 1000, a tap at 1250 is dropped and a tap at 1301 is accepted and
        // becomes the new lastClickTime.
        if ((milis - holder.lastClickTime) > 300) {
            holder.lastClickTime = milis;
            if (AppPrefs.isConversationDetailActivityRunning(holder.parent.context)) {
                StickerManager.sendStickerSms(holder.parent.context, holder.stickers.get(i), holder.parent.sms.getNumber());
            } else {
                StickerManager.postStickerSendEvent(holder.parent.context, holder.stickers.get(i), holder.parent.sms.getNumber());
            }
            GoogleAnalyticsReporter.getInstance(holder.parent.context).sendScreenLabeledEvent(holder.parent.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Send Sticker Item");
            // The history key joins set id, sticker id, type and duration with hyphens, so set 3,
            // sticker 12, type 1 and duration 100 give "3-12-1-100"; page 0 is cast to
            // StickerGridHolder below, so it must be one.
            StickerManager.addStickerHistory(holder.parent.context, holder.stickers.get(i).getIdSets() + "-" + holder.stickers.get(i).getIdSticker() + "-" + holder.stickers.get(i).getType() + "-" + holder.stickers.get(i).getDuraton());
            ((StickerGridHolder) holder.parent.pages.get(0)).stickers.clear();
            ((StickerGridHolder) holder.parent.pages.get(0)).stickers.addAll(StickerManager.loadStickerHistory(holder.parent.context));
            ((StickerGridHolder) holder.parent.pages.get(0)).adapter3.notifyDataSetChanged();
            ((StickerGridHolder) holder.parent.pages.get(0)).emptyView.setVisibility(View.GONE);
        }
    }
}
