// Stand-in for the ThinDownloadManager library: 5 s timeout, one retry, the timeout doubling each time.
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {

    private int currentTimeout;
    private int retryCount;
    private final int maxRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy() {
        this(5000, 1, 1f);
    }

    public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeout = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    @Override
    public synchronized int getCurrentTimeout() {
        return currentTimeout;
    }

    /**
     * Returns false once retries run out, where the library's retry throws RetryError instead.
     */
    @Override
    public synchronized boolean retry() {
        if (retryCount >= maxRetries) {
            return false;
        }
        retryCount++;
        currentTimeout += (int) (currentTimeout * backoffMultiplier);
        return true;
    }
}
