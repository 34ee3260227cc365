/*
 * Adapts MediaScannerConnection's completion callback to ScanCallback. It adds the request code
 * stored at construction so that callers can tell concurrent scans apart.
 */
package com.ixtaria.messenger.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class ScanCompletedListener2 implements MediaScannerConnection.OnScanCompletedListener {

    final ScanCallback callback;
    final int requestCode;

    ScanCompletedListener2(ScanCallback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /**
     * Called once per scanned path; it forwards the path and uri unchanged, along with the stored
     * request code.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        callback.onFileScanned(path, uri, requestCode);
    }
}
