package com.ixtaria.messenger.host;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ISms;
import com.android.providers.contacts.ContactsProvider;
import com.android.providers.telephony.TelephonyProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for runs and tests: Android's SMS/MMS and Contacts providers (the stand-ins), the
 * permissions a user grants, the default-SMS role a user accepts, and the messages and contacts of a
 * sample file.
 */
public class Host {

    public static ContactsProvider contacts;
    public static BackendServer server;

    /**
     * Starts the server stand-in on a free port, over a copy of its data folder so that recorded
     * devices and orders start empty, and points the app's server address setting at it.
     */
    public static BackendServer startServer() throws IOException {
        File data = Files.createTempDirectory("server-data").toFile();
        for (String name : new String[]{"catalogue.json", "ixtaria-privacy.html"}) {
            Files.copy(new File("stubs/server/data", name).toPath(), new File(data, name).toPath());
        }
        server = BackendServer.start(0, data);
        System.setProperty("server.url", "http://127.0.0.1:" + server.port() + "/");
        return server;
    }

    public static void install() {
        for (String authority : new String[]{"sms", "mms", "mms-sms"}) {
            Robolectric.setupContentProvider(TelephonyProvider.class, authority);
        }
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, "com.android.contacts");
        Application app = RuntimeEnvironment.getApplication();
        // Every device has an id; the server records purchases under it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "host-device");
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A phone: SmsManager asks its SMS service for the subscription to send on (answers 0), and
        // ShadowSmsManager records the sends; nothing sent yet.
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDeepProxy(ISms.class));
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sServiceHandleCacheEnabled", true);
        ReflectionHelpers.setStaticField(TelephonyManager.class, "sISms", ReflectionHelpers.createNullProxy(ISms.class));
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /** What Android does when the user accepts the app as the default SMS app. */
    public static void makeDefaultSmsApp() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    public static void addSms(String address, String body, long date, int type, boolean read) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("body", body);
        values.put("date", date);
        values.put("type", type);
        values.put("read", read ? 1 : 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms"), values);
    }

    /**
     * Reads a sample file: "contact|name|number[|number...]" and
     * "sms|in or out|number|yyyy-MM-dd HH:mm|text" lines; # starts a comment.
     */
    public static void loadSample(File file) throws IOException, ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        BufferedReader reader = new BufferedReader(new FileReader(file));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\\|");
                if (f[0].equals("contact")) {
                    String[] numbers = new String[f.length - 2];
                    System.arraycopy(f, 2, numbers, 0, numbers.length);
                    contacts.addContact(f[1], null, numbers);
                } else if (f[0].equals("sms")) {
                    boolean incoming = f[1].equals("in");
                    addSms(f[2], f[4], format.parse(f[3]).getTime(), incoming ? 1 : 2, !incoming);
                }
            }
        } finally {
            reader.close();
        }
    }

    /** Lets the main looper and the background tasks run for a while, as time passes on a device. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
