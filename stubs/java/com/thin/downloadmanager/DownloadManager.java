// Stand-in for the ThinDownloadManager library: the status and error codes of a download.
package com.thin.downloadmanager;

public interface DownloadManager {

    int STATUS_PENDING = 1;
    int STATUS_RUNNING = 8;
    int STATUS_NOT_FOUND = 64;

    int ERROR_FILE_ERROR = 1001;
    int ERROR_UNHANDLED_HTTP_CODE = 1002;
    int ERROR_HTTP_DATA_ERROR = 1004;
    int ERROR_MALFORMED_URI = 1007;
    int ERROR_DOWNLOAD_CANCELLED = 1008;
    int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;
}
