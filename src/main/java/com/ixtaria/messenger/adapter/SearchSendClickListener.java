/*
 * Returns a chosen search result to the screen that started the search. It puts the video title
 * and a watch link into the result intent, then finishes SearchSongActivity with a slide-out.
 * After that it logs analytics, increments the stored count of sent songs, and copies that count
 * to a tracker user property.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtaria.messenger.activity.SearchSongActivity;
import com.ixtaria.messenger.entity.entity_service.musicservice.SongSearch;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.talk.ms.tk.R;

class SearchSendClickListener implements View.OnClickListener {
    final SongSearchAdapter adapter;
    final SongSearch.Item item;

    SearchSendClickListener(SongSearchAdapter adapter, SongSearch.Item item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();

        data.putExtra("name", item.getSnippet().getTitle());
        data.putExtra("link", "www.youtube.com/watch?v=" + item.getId().getVideoId());
        ((SearchSongActivity) adapter.context).setResult(Activity.RESULT_OK, data);
        ((SearchSongActivity) adapter.context).finish();
        ((SearchSongActivity) adapter.context).overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
        // These steps still run after finish(), which only schedules the activity to close, so the
        // context stays usable here.
        GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenEvent(adapter.context, "Search Music Screen",
                "Search Music Screen", "Click Search Result Item Send");
        // The count is stored as a string, and empty means nothing has been sent yet: the first
        // send stores 1, and a stored 4 becomes 5. A non-numeric stored value would make
        // Integer.parseInt throw.
        String totalSendSong = AdTimerPrefs.getStringValue(adapter.context, "total_song_send");
        if (totalSendSong.equals("")) {
            AdTimerPrefs.setStringValue(adapter.context, "total_song_send", "1");
        } else {
            int total = Integer.parseInt(totalSendSong) + 1;
            AdTimerPrefs.setStringValue(adapter.context, "total_song_send", total + "");
        }
        FirebaseTracker.getInstance(adapter.context).setUserProperty("total_song_send", AdTimerPrefs.getStringValue(adapter.context, "total_song_send"));
    }
}
