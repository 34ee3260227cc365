/*
 * Handles a tap on a search-result row. It logs an analytics event and opens the item's video by
 * passing its video id to VideoUtils.openYouTube.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.VideoUtils;

class SearchLinkClickListener implements View.OnClickListener {
    final SongSearchAdapter adapter;
    final SongSearch.Item item;

    SearchLinkClickListener(SongSearchAdapter adapter, SongSearch.Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenEvent(adapter.context, "Search Music Screen",
                "Search Music Screen", "Click Search Result Item Link");
        // The id is read through item.getId(), so the item must carry an id object at tap time.
        VideoUtils.openYouTube(adapter.context, item.getId().getVideoId());
    }
}
