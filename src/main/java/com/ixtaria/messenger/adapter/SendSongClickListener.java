/*
 * Writes an album song into the chat's text box when its send icon is tapped. It logs analytics,
 * then puts the title and a watch link into the shared EmojiconEditText, after any text already
 * there. It then increments the stored sent-song count and reports it as a user property, the same
 * counting that SearchSendClickListener does.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;

import com.ixtaria.messenger.entity.entity_service.musicservice.Song;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

import io.github.rockerhieu.emojicon.EmojiconEditText;

class SendSongClickListener implements View.OnClickListener {
    final SongInAlbumAdapter adapter;
    final Song song;
    final AlbumSongViewHolder holder;

    SendSongClickListener(SongInAlbumAdapter adapter, Song song, AlbumSongViewHolder holder) {
        this.adapter = adapter;
        this.song = song;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        GoogleAnalyticsReporter.getInstance(adapter.context).sendScreenLabeledEvent(adapter.context, "Conversation Detail Screen",
                "Conversation Detail Screen",
                "Click Music Icon", "Click Send Music Item");
        if (adapter.editText.getText().toString().length() > 0) {
            adapter.editText.setText(adapter.editText.getText().toString() + "\n" + song.getTitle() + "\n" + "www.youtube.com/watch?v=" + song.getSongid());
        } else {
            // This branch takes both the title and the link from the captured song.
            adapter.editText.setText(song.getTitle() + "\n" + "www.youtube.com/watch?v=" + song.getSongid());
        }

        // count sent songs and report the total as a user property
        String totalSendSong = AdTimerPrefs.getStringValue(adapter.context, "total_song_send");
        // Both send paths use the total_song_send key, so they add to one shared count. A stored
        // value that is not a number makes parseInt throw.
        if(totalSendSong.equals("")){
            AdTimerPrefs.setStringValue(adapter.context,"total_song_send","1");
        } else {
            int total = Integer.parseInt(totalSendSong)+1;
            AdTimerPrefs.setStringValue(adapter.context,"total_song_send",total+"");
        }
        FirebaseTracker.getInstance(adapter.context).setUserProperty("total_song_send", AdTimerPrefs.getStringValue(adapter.context,"total_song_send"));
    }
}
