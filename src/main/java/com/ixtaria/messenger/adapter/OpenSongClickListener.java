/*
 * Opens an album song when its row is tapped. It logs an analytics event, then passes the song's
 * id to VideoUtils.openYouTube with the adapter's context.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.entity_service.musicservice.Song;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.VideoUtils;

class OpenSongClickListener implements View.OnClickListener {
    final SongInAlbumAdapter adapter;
    /**
     * The Song is captured at bind time, so a tap acts on the song that the row showed when it was
     * bound.
     */
    final Song song;

    OpenSongClickListener(SongInAlbumAdapter adapter, Song song) {
        this.adapter = adapter;
        this.song = song;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenLabeledEvent(adapter.context, "Conversation Detail Screen",
                "Conversation Detail Screen", "Click Music Icon",
                "Click Open Music Item");
        VideoUtils.openYouTube(adapter.context, song.getSongid());
    }
}
