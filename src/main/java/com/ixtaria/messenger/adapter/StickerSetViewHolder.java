/*
 * Holds one sticker-set row and responds to the end of a drag. The constructor looks up the row's
 * views and puts them in the normal state: label hidden, left layout not clickable, delete icon
 * and row clickable. bindItem and the delete-mode listeners then switch between this state and
 * delete mode. When a drag ends, onItemClear refreshes the list, saves the new order and posts an
 * event on the event bus.
 */
package com.ixtaria.messenger.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.view.fonts.TextviewMediumSanFrancisco;
import com.ixtaria.messenger.view.fonts.TextviewRegularSanFrancisco;
import com.ixtaria.messenger.widget.ItemTouchViewHolder;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

class StickerSetViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
    final StickerSetAdapter2 adapter;
    public ImageView logoView,deleteView,movieView;
    public TextviewMediumSanFrancisco nameText;
    public TextviewRegularSanFrancisco descText,deleteLabel;
    public RelativeLayout newLeftLayout;

    public StickerSetViewHolder(StickerSetAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;
        logoView = (ImageView) view.findViewById(R.id.img_item_your_sets_sticker_info__logo);
        deleteView = (ImageView) view.findViewById(R.id.img_item_your_sets_sticker_info__delete);
        movieView = (ImageView) view.findViewById(R.id.img_item_your_sets_sticker_info__movie);
        nameText = (TextviewMediumSanFrancisco) view.findViewById(R.id.tv_item_your_sets_sticker_info__name);
        descText = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_your_sets_sticker_info__des);
        deleteLabel = (TextviewRegularSanFrancisco) view.findViewById(R.id.tv_item_your_sets_sticker_info__delete);
        newLeftLayout = (RelativeLayout) view.findViewById(R.id.rll_item_your_sets_sticker_info__new_left);
        // This starting state matches what bindItem restores, so a new holder and a recycled one
        // look the same before data is bound.
        deleteLabel.setVisibility(View.GONE);
        newLeftLayout.setClickable(false);
        deleteView.setClickable(true);
        view.setClickable(true);
    }

    @Override
    public void onItemClear() {
        adapter.notifyDataSetChanged();
        AppPrefs.saveSetsStickers(adapter.context, adapter.stickers);
        GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenEvent(adapter.context, "Store Sticker Screen",
                "Store Sticker Screen", "Press And Hold To Sort Your Sticker");
        // The event goes on the default EventBus with the tag MOVIE_STICKER, so any subscriber to
        // EventBusEntity learns that the order changed.
        EventBus.getDefault().post(new EventBusEntity("MOVIE_STICKER"));
    }

    @Override
    public void onItemSelected(int position) {

    }
}
