package com.ixtaria.messenger.service;

import android.net.Uri;

import com.ixtaria.messenger.task.DeleteFileTask;
import com.ixtaria.messenger.util.ScanCallback;

/**
 * Runs after a sticker zip is scanned and starts DeleteFileTask for that entry. It reads the entry
 * by the stored download id, since other downloads may have left the list meanwhile.
 */
class ZipExtractListener implements ScanCallback {

    final DownloadListener owner;
    final int index;

    ZipExtractListener(DownloadListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onFileScanned(String path, Uri uri, int index) {
        // The index comes from the scan callback and is handed on through the listener chain; the
        // entry itself is found by its download id.
        new DeleteFileTask(owner.service, owner.service.getDownloadById(this.index).getName(), index, new StickerSetLoadListener(this)).execute();
    }
}
