/*
 * Checks that a voice bubble in a received message plays its clip. An empty file is put in the
 * voice folder under the same number the SMS body names, and the thread is opened. Then the play
 * button inside the player view of the row at adapter position 1 is tapped. The player view's
 * private mediaPlayer field is read by reflection, and its shadow must report STARTED.
 */
package com.ixtaria.messenger.detail;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.host.Host;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail1PlayTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J26: a tap on a received voice bubble plays its clip from the voice folder. */
    @Test
    public void tapVoiceBubblePlaysClip() throws Exception {
        File clip = new File(StoragePaths.VOICE_DIR, "1700000000000");
        clip.getParentFile().mkdirs();
        clip.createNewFile();
        // Registers a 5000 ms duration and no preparation delay for the clip's path. The shadow
        // player needs media info for a data source before it can use it, so an empty file is
        // enough.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Host.addSms("+15551230001", "Hear this\n-https://x\n-(voice:)-1700000000000-http://x/v", 1000000L, 1, true);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();
        Detail1Fixture.layout(detail);
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_activity_detail_conversation__messagelist);
        View player = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mpv_item_in_message__voice);
        Host.settle(200);
        player.findViewById(R.id.imb_rll_mediaplayer_voice__play_pause).performClick();

        Field field = player.getClass().getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) field.get(player)).getState());
    }
}
