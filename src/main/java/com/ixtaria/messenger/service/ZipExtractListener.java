package com.ixtaria.messenger.service;

import android.net.Uri;

import com.ixtaria.messenger.task.DeleteFileTask;
import com.ixtaria.messenger.util.ScanCallback;

/**
 * Runs after a sticker zip is scanned and starts DeleteFileTask for that entry. It reads the entry
 * by the callback's index, not by the stored field.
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
        // The index comes from the scan callback, and the same index is handed on through the
        // listener chain.
        new DeleteFileTask(owner.service, owner.service.downloads.get(index).getName(), index, new StickerSetLoadListener(this)).execute();
    }
}
