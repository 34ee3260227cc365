/*
 * Opens a thread whose only message carries a sticker marker for set st_013 and runs the services
 * the screen queued. It then expects the sticker's frames to be on disk under
 * StickerManager.stickerNotSetDir.
 */
package com.ixtaria.messenger.detail;

import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.util.StickerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class Detail1ReceivedTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J27: a received sticker of a set the user lacks is fetched (getsticker) and unpacked for its bubble. */
    @Test
    public void receivedStickerDownloadedOnDemand() throws Exception {
        Host.addSms("+15551230001", "Look\nhttps://x\n(sticker:)-st_013-002", 1000000L, 1, true);
        Detail1Fixture.openThread(0);
        Detail1Fixture.runStartedServices(3000);
        // listFiles gives null when the folder was never created, so the check fails both when
        // nothing was fetched and when the folder is empty.
        File[] frames = new File(StickerManager.stickerNotSetDir + "/st_013/002").listFiles();
        assertTrue(frames != null && frames.length > 0);
    }
}
