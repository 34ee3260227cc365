/*
 * Receives sticker search results for the all-sets store tab and puts them into that fragment's
 * adapter. The list then shows only the matching sets until the next search or reset.
 */
package com.ixtaria.messenger.conversation;

import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.task.StickerSearchListener;

import java.util.ArrayList;

class AllSetsResultCallback implements StickerSearchListener {
    final StoreStickerAllSetsFragment fragment;

    AllSetsResultCallback(final StoreStickerAllSetsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the adapter's list reference with the result list instead of copying into it, then
     * has every visible row rebound.
     */
    @Override
    public void onStickersFound(ArrayList<SetsStickerInfo> stickers) {
        fragment.adapter.items = stickers;
        fragment.adapter.notifyDataSetChanged();
    }
}
