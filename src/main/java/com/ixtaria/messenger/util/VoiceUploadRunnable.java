/*
 * Deferred half of VoiceMessageUtils.sendVoiceMessage: when run, it queues the voice file for the
 * SMS number, posts the upload status counts on EventBus and starts uploading. It relies on
 * UploadService.getInstance() returning the service by then.
 */
package com.ixtaria.messenger.util;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.UploadInfo;
import com.ixtaria.messenger.service.UploadService;

import org.greenrobot.eventbus.EventBus;

final class VoiceUploadRunnable implements Runnable {
    final SMS sms;
    final String path;

    VoiceUploadRunnable(SMS sms, String path) {
        this.sms = sms;
        this.path = path;
    }

    @Override
    public void run() {
        UploadService uploadService = UploadService.getInstance();
        uploadService.addUpload(new UploadInfo(sms.getNumber(), "voice", path));
        EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", uploadService.getSuccessCount(), uploadService.getFailCount(), uploadService.getQueueSize()));
        uploadService.startUpload();
    }
}
