/*
 * Receives the compressed image paths as an ImagePathsListener and, as a Runnable, polls every 200
 * ms until the UploadService instance exists. Then each path is queued as an image upload to the
 * conversation's number, the current counts are posted on the EventBus, and the upload starts.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.UploadInfo;
import com.ixtaria.messenger.service.UploadService;
import com.ixtaria.messenger.task.ImagePathsListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Queues the compressed images for upload, starting the upload service first when it is not
 * running and waiting until it exists.
 */
final class ImageUploadStarter implements ImagePathsListener, Runnable {
    private static final int MAX_TRIES = 50;
    private final Context context;
    private final SMS sms;
    private ArrayList<String> paths;
    private int tries = 0;

    ImageUploadStarter(Context context, SMS sms) {
        // Holds the application context, so the delayed retries do not keep the calling activity
        // alive.
        this.context = context.getApplicationContext();
        this.sms = sms;
    }

    @Override
    public void onPathsReady(ArrayList<String> list) {
        paths = list;
        // An empty or null list returns early: no service is started and no event is posted.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        if (UploadService.getInstance() == null) {
            context.startService(new Intent(context, UploadService.class));
        }
        // The first poll runs at once, so a service that is already running gets the uploads with
        // no delay.
        run();
    }

    @Override
    public void run() {
        UploadService uploadService = UploadService.getInstance();
        if (uploadService == null) {
            // After MAX_TRIES polls, about ten seconds, the paths are dropped with no event
            // posted.
            if (++tries < MAX_TRIES) {
                new Handler(Looper.getMainLooper()).postDelayed(this, 200L);
            }
            return;
        }
        for (String path : paths) {
            uploadService.addUpload(new UploadInfo(sms.getNumber(), "image", path));
        }
        EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", uploadService.getSuccessCount(), uploadService.getFailCount(), uploadService.getQueueSize()));
        uploadService.startUpload();
    }
}
