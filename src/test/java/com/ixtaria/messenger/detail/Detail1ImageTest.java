/*
 * Checks the photo path of the conversation screen end to end. A small JPEG is written to the
 * app's cache and the thread is opened. The gallery panel's picker button is tapped and the file
 * is returned as the pick result. Pressing send and running the services the app queued must end
 * in an SMS whose text holds an http link on the loopback host.
 */
package com.ixtaria.messenger.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.SmsManager;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.host.Host;
import com.talk.ms.tk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail1ImageTest {

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        Host.install();
    }

    @After
    public void tearDown() {
        Host.server.stop();
    }

    /** J23: a photo chosen in the system picker is uploaded on send and goes out as a short link. */
    @Test
    public void pickedPhotoSentAsLink() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        Host.addSms("+15551230001", "Can you send me the photos?", 1000000L, 1, true);
        ConversationDetailActivity detail = Detail1Fixture.openThread(0).get();
        detail.findViewById(R.id.imv_activity_detail_conversation__gallery).performClick();
        Host.settle(1500);
        detail.findViewById(R.id.imb_functionview_gallery__allgallery).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Robolectric only records the picker, so receiveResult hands the file's Uri back through
        // onActivityResult with RESULT_OK, as a finished pick would.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        detail.findViewById(R.id.imgbtn_activity_detail_conversation__sendmsg).performClick();
        Detail1Fixture.runStartedServices(5000);

        String sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        // The port is not fixed, so only the prefix is matched; passing the text as the message
        // shows it when the check fails.
        assertTrue(sent, sent.contains("http://127.0.0.1:"));
    }
}
