/*
 * Removes a finished sms form entry from DownloadService when the scan of its .sqlite file
 * completes. index holds the download id passed in by DownloadListener.
 */
package com.ixtaria.messenger.service;

import android.media.MediaScannerConnection;
import android.net.Uri;

class SmsFormScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final DownloadListener owner;
    final int index;

    SmsFormScanListener(DownloadListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        owner.service.removeDownloadById(index);
    }
}
