/*
 * Counts a shortened upload link as a success and ends the batch the same way UploadCallback does
 * once every file is counted. It then texts the link to the number stored on the upload's info.
 * Voice files get a voice invite text, and every other type gets an image share message.
 */
package com.ixtaria.messenger.service;

import android.net.Uri;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.task.UrlShortenListener;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.VoiceMessageUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class UploadUriListener implements UrlShortenListener {

    final UploadCallback parent;

    UploadUriListener(UploadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onUrlShortened(Uri uri) {
        parent.service.successCount++;
        if (parent.service.successCount + parent.service.failCount == parent.service.uploadQueue.size()) {
            EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Upload finished", parent.service.successCount, parent.service.failCount, parent.service.uploadQueue.size()));
            parent.service.uploadQueue.clear();
            parent.service.uploadQueue = null;
            parent.service.successCount = 0;
            parent.service.failCount = 0;
            parent.service.uploading = false;
            parent.service.stopSelf();
        } else {
            EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", parent.service.successCount, parent.service.failCount, parent.service.uploadQueue.size()));
        }
        // The message reads only parent.info, never the queue, so it is still built and sent after
        // the batch end above has cleared the queue.
        File file = new File(parent.info.getFilePath());
        String message = "";
        // Only the exact type voice picks the voice text; any other value falls through to the
        // image message.
        if (parent.info.getFileType().equals("voice")) {
            message = VoiceMessageUtils.buildVoiceInviteText(parent.service, file.getName(), uri);
        } else {
            message = ImageUtils.buildImageShareMessage(parent.service, file.getName(), uri);
        }
        SmsHelper.sendSms(parent.service, message, parent.info.getSmsNumber(), null);
    }
}
