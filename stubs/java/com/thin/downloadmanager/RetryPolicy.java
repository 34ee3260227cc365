// Stand-in for the ThinDownloadManager library: the timeout of a download and how often it retries.
package com.thin.downloadmanager;

public interface RetryPolicy {

    /** The connect and read timeout of the next attempt, in milliseconds. */
    int getCurrentTimeout();

    /** Counts one more attempt; false when no attempt is left. */
    boolean retry();
}
