/*
 * Handles the server reply for one file in UploadService's upload batch. The service's
 * successCount and failCount are shared by every callback, and the batch ends when their sum
 * equals the queue size. A null response or body counts as a failure here. A reply carrying a URL
 * is passed to UrlShortenTask, and UploadUriListener counts the success later.
 */
package com.ixtaria.messenger.service;

import android.net.Uri;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.UploadInfo;
import com.ixtaria.messenger.entity.entity_service.UploadFile.UploadEntity;
import com.ixtaria.messenger.task.UrlShortenTask;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

class UploadCallback implements retrofit2.Callback<UploadEntity> {

    final UploadService service;
    final UploadInfo info;

    UploadCallback(UploadService service, UploadInfo info) {
        this.service = service;
        this.info = info;
    }

    @Override
    public void onResponse(retrofit2.Call<UploadEntity> call, Response<UploadEntity> response) {
        try {
            // With a queue of 3, two earlier successes and this failure make 2 + 1 = 3, so the
            // batch ends. With only one earlier success, the sum is 2 and an Uploading... status
            // is posted instead.
            if (response == null || response.body() == null) {
                service.failCount++;
                if (service.successCount + service.failCount == service.uploadQueue.size()) {
                    // The finished event is posted before the reset, so it carries the final
                    // counts and queue size.
                    EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Upload finished", service.successCount, service.failCount, service.uploadQueue.size()));
                    // Clears and nulls the queue, zeroes both counters, clears the uploading flag
                    // and stops the service, so a new batch starts from empty state.
                    service.uploadQueue.clear();
                    service.uploadQueue = null;
                    service.successCount = 0;
                    service.failCount = 0;
                    service.uploading = false;
                    service.stopSelf();
                } else {
                    EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", service.successCount, service.failCount, service.uploadQueue.size()));
                }
            } else {
                Uri uri = Uri.parse(response.body().getUrl());
                // Runs on the thread pool executor, so several uploads can be shortened in
                // parallel.
                new UrlShortenTask(service, new UploadUriListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<UploadEntity> call, Throwable t) {
        t.printStackTrace();
        service.failCount++;
        if (service.successCount + service.failCount == service.uploadQueue.size()) {
            EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Upload finished", service.successCount, service.failCount, service.uploadQueue.size()));
            service.uploadQueue.clear();
            service.uploadQueue = null;
            service.successCount = 0;
            service.failCount = 0;
            service.uploading = false;
            service.stopSelf();
        } else {
            EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", service.successCount, service.failCount, service.uploadQueue.size()));
        }
    }
}
