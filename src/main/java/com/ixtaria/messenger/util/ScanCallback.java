/*
 * Receives the path and Uri of each scanned file, together with the request code passed to
 * MediaScanHelper.scanFiles.
 */
package com.ixtaria.messenger.util;

import android.net.Uri;

public interface ScanCallback {
    void onFileScanned(String path, Uri uri, int requestCode);
}
