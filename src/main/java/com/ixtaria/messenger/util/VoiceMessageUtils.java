/*
 * Builds, detects and parses SMS text that carries a voice message, and hands recorded voice files
 * to UploadService.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.URLUtil;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.UploadInfo;
import com.ixtaria.messenger.service.UploadService;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class VoiceMessageUtils {

    /**
     * The fields after '(voice:)' are separated by hyphens and read back by position. After
     * splitting on '-', the url argument lands at index 3 and voiceUri at index 4, provided no
     * hyphen occurs earlier in the text.
     */
    public static String buildVoiceInviteText(Context context, String url, Uri voiceUri) {
        return "You received a voice message. Let's install " + context.getString(R.string.app_name) + " app to show it.\n" +
                "-https://applink.example/install"
                + "\n-(voice:)-" + url + "-" + voiceUri;
    }

    public static void sendVoiceMessage(Context context, File voiceFile, SMS smsData) {
        String path = voiceFile.getPath();
        UploadService uploadService = UploadService.getInstance();
        // When no service is running, it is started and the upload is deferred by 200 ms to
        // VoiceUploadRunnable. new Handler() binds to the calling thread's Looper, so this must
        // run on a thread that has one.
        if (uploadService == null) {
            context.startService(new Intent(context, UploadService.class));
            new Handler().postDelayed(new VoiceUploadRunnable(smsData, path), 200L);
        } else {
            UploadInfo upInfo = new UploadInfo(smsData.getNumber(), "voice", path);
            uploadService.addUpload(upInfo);
            EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", uploadService.getSuccessCount(), uploadService.getFailCount(), uploadService.getQueueSize()));
            uploadService.startUpload();
        }
    }

    public static boolean isVoiceMessage(String msg) {
        return msg != null && msg.contains("(voice:)");
    }

    public static String extractVoiceId(String msg) {
        String[] mArr = msg.split("-");
        String normalizedId = com.google.i18n.phonenumbers.PhoneNumberUtil.normalizeDigitsOnly(mArr[3]);
        // Accepts only a field of exactly 13 digits after normalisation, but returns the raw
        // field.
        if (normalizedId.length() == 13 && NumericUtils.isNumeric(normalizedId)) {
            return mArr[3];
        }
        return null;
    }

    public static String extractUrl(String msg) {
        String[] mArr = msg.split("-");
        if (URLUtil.isValidUrl(mArr[4])) {
            return mArr[4];
        } else return null;
    }
}
