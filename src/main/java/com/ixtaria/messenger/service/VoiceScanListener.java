/*
 * Finishes a voice download after its media scan by posting the voice finish event and removing
 * the entry from DownloadService. index receives the download id from DownloadListener, so the
 * removal is by id.
 */
package com.ixtaria.messenger.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ixtaria.messenger.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

class VoiceScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final DownloadListener owner;
    final int index;

    VoiceScanListener(DownloadListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        EventBus.getDefault().post(new EventBusEntity("on_download_voice_file_finish"));
        owner.service.removeDownloadById(index);
    }
}
