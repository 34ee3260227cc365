/*
 * Covers the media-message path against a local server: sending a voice clip or picture uploads it
 * and texts a link, downloading a link saves the file and posts EventBus commands, and delivery
 * reports update the open conversation. Robolectric only queues started services, so
 * createStartedServices builds each queued start and keeps its controller. waitForSms and
 * waitForEvent repeat that, with settling, until the expected result appears. setUp starts the
 * server and registers for events, and tearDown unregisters, destroys the services, clears
 * UploadService's static instance and stops the server.
 */
package com.ixtaria.messenger.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.ixtaria.messenger.activity.ConversationDetailActivity;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.host.Host;
import com.ixtaria.messenger.service.DownloadService;
import com.ixtaria.messenger.service.UploadService;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.VoiceMessageUtils;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UploadDownloadTest.AnsweringMediaScanner.class)
public class UploadDownloadTest {

    /** Android's media scanner answers each scanned path later on the main thread; Robolectric's never does. */
    @Implements(MediaScannerConnection.class)
    public static class AnsweringMediaScanner {
        @Implementation
        protected static void scanFile(Context context, final String[] paths, String[] mimeTypes,
                                       final MediaScannerConnection.OnScanCompletedListener callback) {
            // Posts one callback per path, each with a null content URI. None of them runs until
            // the main looper is idled or settled.
            for (final String path : paths) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, null));
            }
        }
    }

    private Context app;
    /**
     * Commands of every EventBusEntity posted while this test is registered, in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Controllers of the services built by createStartedServices, kept so tearDown can destroy
     * them.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install();
        Host.makeDefaultSmsApp();
        Host.startServer();
        // Registering makes onEvent receive posts. The default bus is shared by the whole process,
        // which is why tearDown unregisters.
        EventBus.getDefault().register(this);
    }

    /** The process ends: its services go, with what they hold statically. */
    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        // Clears the static instance so the next test does not find a service whose controller was
        // just destroyed.
        ReflectionHelpers.setStaticField(UploadService.class, "instance", null);
        Host.server.stop();
    }

    @Subscribe
    public void onEvent(EventBusEntity e) {
        events.add(e.getCommand());
    }

    /** What Android does on startService: creates the service the app asked for. */
    @SuppressWarnings("unchecked")
    private void createStartedServices() throws Exception {
        Intent i;
        // Drains the application's queue of startService intents. Each intent must name its
        // component, because the class is loaded from it.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            // Runs create and then one start command with flags 0 and start id 1, the first start
            // Android would deliver.
            services.add(Robolectric.buildService(c, i).create().startCommand(0, 1));
        }
    }

    private ShadowSmsManager.TextSmsParams waitForSms() throws Exception {
        ShadowSmsManager.TextSmsParams sent = null;
        // Runs up to 100 rounds, building services each round because an upload can queue a new
        // start at any step. If nothing was sent it returns null, so the caller fails on its first
        // use of the result.
        for (int i = 0; i < 100 && sent == null; i++) {
            createStartedServices();
            Host.settle(100);
            sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        }
        return sent;
    }

    private void waitForEvent(String command) throws Exception {
        for (int i = 0; i < 100 && !events.contains(command); i++) {
            createStartedServices();
            Host.settle(100);
        }
        // The failure message lists every command seen so far.
        assertTrue(events + " lacks " + command, events.contains(command));
    }

    /**
     * J59 and J60 for voice: a recorded clip is uploaded, its short link texted to the recipient,
     * and the receiver's download of that link gives back the same clip.
     */
    @Test
    public void voiceUploadTextsLinkThatDownloads() throws Exception {
        // The file name serves as the voice id, and the download below must come back under that
        // same name.
        File voice = new File(app.getCacheDir(), "1700000000000");
        byte[] clip = {1, 2, 3, 4, 5};
        Files.write(voice.toPath(), clip);
        SMS to = new SMS();
        to.setNumber("+15550004444");
        VoiceMessageUtils.sendVoiceMessage(app, voice, to);

        ShadowSmsManager.TextSmsParams sent = waitForSms();
        assertEquals("+15550004444", sent.getDestinationAddress());
        String body = sent.getText();
        // By the time the link is texted, the upload status command must already have been posted.
        assertTrue(events.contains("on_change_status_upload_file"));

        // The link and the voice id are parsed back out of the texted body, as on the receiving
        // side.
        FileUtils.startDownload(app, VoiceMessageUtils.extractUrl(body), StoragePaths.VOICE_DIR,
                VoiceMessageUtils.extractVoiceId(body), "voice", "free", "");
        waitForEvent("on_download_voice_file_finish");
        // Byte-for-byte equality shows the downloaded file is the uploaded clip.
        assertArrayEquals(clip, Files.readAllBytes(new File(StoragePaths.VOICE_DIR, "1700000000000").toPath()));
    }

    /** J59 for images: the chosen picture is compressed, uploaded and texted as an image message. */
    @Test
    public void imageUploadTextsImageMessage() throws Exception {
        File picture = new File(app.getCacheDir(), "photo.png");
        // The PNG is written and the stream closed before sending, so the file is complete when
        // the app reads it.
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        ImageEntity image = new ImageEntity();
        image.setPath(picture.getPath());
        ArrayList<ImageEntity> images = new ArrayList<>();
        images.add(image);
        SMS to = new SMS();
        to.setNumber("+15550005555");
        ImageUtils.sendImages(app, images, to);

        ShadowSmsManager.TextSmsParams sent = waitForSms();
        assertEquals("+15550005555", sent.getDestinationAddress());
        // The body must be recognised as an image message and must carry an image URL.
        assertTrue(ImageUtils.isImageMessage(sent.getText()));
        assertNotNull(ImageUtils.extractImageUrl(sent.getText()));
    }

    /** J60: an image and an SMS-form pack from the server are saved where the app reads them; each download's progress starts at 0. */
    @Test
    public void downloadsImageAndSmsFormPack() throws Exception {
        // The server root is joined to paths with no separator, so it is expected to end with a
        // slash.
        String root = System.getProperty("server.url");
        File forms = new File(app.getFilesDir(), "forms");
        // The image is saved under its key, key1, with no extension added.
        FileUtils.startDownload(app, root + "img/key1.png", StoragePaths.IMAGE_DIR, "key1", "image", "free", "");
        waitForEvent("on_download_image_file_finish");
        // Started without waiting, so the foreground notification read next shows this download's
        // start.
        FileUtils.startDownload(app, root + "files/sms/goodmorning.sqlite", forms.getPath(), "goodmorning", "sms_form", "free", "");
        // The DownloadService built for the first download is still alive, since only tearDown
        // destroys services. Because that download already finished, 0% here shows progress was
        // not carried over.
        RemoteViews shown = shadowOf(DownloadService.getInstance()).getLastForegroundNotification().contentView;
        // Inflating the RemoteViews is how the shown progress text is read.
        assertEquals("0%", ((TextView) shown.apply(app, null).findViewById(R.id.tv_notify_progres)).getText().toString());
        waitForEvent("ON_DOWNLOAD_SMS_FORM_FINISH");
        assertTrue(new File(StoragePaths.IMAGE_DIR, "key1").length() > 0);
        assertTrue(new File(forms, "goodmorning.sqlite").length() > 0);
    }

    /** J60's error path: a link the server does not have reports the failure. */
    @Test
    public void missingVoiceReportsFailure() throws Exception {
        // A path the server does not serve.
        FileUtils.startDownload(app, System.getProperty("server.url") + "uploads/none", StoragePaths.VOICE_DIR,
                "1700000000001", "voice", "free", "");
        waitForEvent("on_download_voice_file_failed");
    }

    /** J58: the radio's sent report, then its delivery report, turn the open thread's bubble to delivered (10). */
    @Test
    public void deliveryReportMarksBubbleDelivered() throws Exception {
        // A received, already-read message, so the thread exists before the screen opens.
        Host.addSms("+15550006666", "hello", 1000L, 1, true);
        SMS thread = new SMS();
        thread.setNumber("+15550006666");
        thread.setThreadId(SmsHelper.getThreadIdByAddress(app, "+15550006666"));
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_sms_conversation", thread);
        ConversationDetailActivity detail = Robolectric.buildActivity(ConversationDetailActivity.class,
                new Intent(app, ConversationDetailActivity.class).putExtras(bundle)).setup().get();
        // Lets the screen load its list before anything is sent.
        Host.settle(500);

        SmsHelper.sendSms(detail, "are you there", "+15550006666", null);
        ShadowSmsManager.TextSmsParams sent = waitForSms();
        // The code passed to send becomes the result code the sent receiver reads. The sent report
        // goes first, and the delivery report follows.
        sent.getSentIntent().send(detail, Activity.RESULT_OK, null);
        Host.settle(300);
        sent.getDeliveryIntent().send(detail, Activity.RESULT_OK, null);
        Host.settle(300);

        // Reads the screen's private list, because the bubble's state is held there.
        List<SMS> shown = ReflectionHelpers.getField(detail, "smsList");
        SMS last = shown.get(shown.size() - 1);
        assertEquals("are you there", last.getBody());
        assertEquals("10", last.getType());
    }
}
