/*
 * Finishes an image download after its media scan by posting the image finish event and removing
 * the entry from DownloadService. index receives the download id from DownloadListener, so the
 * removal is by id.
 */
package com.ixtaria.messenger.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixtaria.messenger.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final DownloadListener owner;
    final int index;

    ImageScanListener(DownloadListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        EventBus.getDefault().post(new EventBusEntity("on_download_image_file_finish"));
        owner.service.removeDownloadById(index);
    }
}
