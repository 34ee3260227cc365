/*
 * Records, stops and sends a voice clip from the conversation screen, then runs the queued
 * services. The sent SMS must hold a voice marker with the clip's file name, followed by an http
 * link on the loopback host. The same record button is clicked twice, first to start and then to
 * stop. Between the two clicks, a few bytes are written into the recorder's target file.
 */
package com.ixtaria.messenger.detail;

import android.telephony.SmsManager;
import android.view.View;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail1VoiceTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J25: record, stop, send: the clip is uploaded, its link shortened, and a voice SMS sent. */
    @Test
    public void recordAndSendVoice() throws Exception {
        Host.addSms("+15551230001", "Are we still meeting?", 1000000L, 1, true);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();
        detail.findViewById(R.id.imv_activity_detail_conversation__voice).performClick();
        Host.settle(500);
        View record = detail.findViewById(R.id.btn_functionview_voice__record);
        record.performClick();
        // Robolectric's MediaRecorder writes nothing: put a small clip where it was told to write.
        Object panel = record.getParent();
        // Climbs the parents from the record button to the enclosing VoiceView, whose private
        // voiceFile field names the file the recording was pointed at.
        while (!(panel instanceof VoiceView)) {
            panel = ((View) panel).getParent();
        }
        Field field = VoiceView.class.getDeclaredField("voiceFile");
        field.setAccessible(true);
        File clip = (File) field.get(panel);
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        Host.settle(300);
        record.performClick();
        detail.findViewById(R.id.btn_functionview_voice__send).performClick();
        Detail1Fixture.runStartedServices(4000);

        String sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        // The file name read from the panel ties the sent text to this very recording.
        assertTrue(sent, sent.contains("(voice:)-" + clip.getName() + "-http://127.0.0.1:"));
    }
}
