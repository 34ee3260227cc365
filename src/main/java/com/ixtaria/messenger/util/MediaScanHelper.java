/*
 * Wraps MediaScannerConnection.scanFile so that a caller-supplied request code travels with the
 * scan. The code comes back with each scanned path and Uri through ScanCallback, by way of
 * ScanCompletedListener2.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanHelper extends MediaScannerConnection {
    public static void scanFiles(Context context, String[] filePaths, String[] mimeTypes, int requestCode, ScanCallback callback) {
        scanFile(context, filePaths, mimeTypes, new ScanCompletedListener2(callback, requestCode));
    }


    /**
     * Passes null context and client to the superclass; scanning goes through the static
     * scanFiles.
     */
    protected MediaScanHelper() {
        super(null, null);
    }

}
