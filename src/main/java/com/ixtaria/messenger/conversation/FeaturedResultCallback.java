/*
 * Receives sticker search results for the featured store tab and puts the matches into that
 * fragment's adapter, replacing what the list showed.
 */
package com.ixtaria.messenger.conversation;

import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.task.StickerSearchListener;

import java.util.ArrayList;

class FeaturedResultCallback implements StickerSearchListener {
    final StoreStickerFeaturedFragment fragment;

    FeaturedResultCallback(final StoreStickerFeaturedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Swaps in the result list by reference, then rebinds all rows. An empty result leaves the
     * list blank.
     */
    @Override
    public void onStickersFound(ArrayList<SetsStickerInfo> stickers) {
        fragment.adapter.items = stickers;
        fragment.adapter.notifyDataSetChanged();
    }
}
