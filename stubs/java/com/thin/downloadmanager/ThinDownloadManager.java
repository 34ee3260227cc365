// Stand-in for the ThinDownloadManager library: downloads each request over HTTP on a pool of worker
// threads (higher priority first), writes it to the request's destination path, and reports progress,
// completion and failure to the request's listener on the main thread.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager implements DownloadManager {

    private static final int BUFFER_SIZE = 8192;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger sequence = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final int threadPoolSize;
    private ThreadPoolExecutor executor;

    public ThinDownloadManager(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize < 1 ? 1 : threadPoolSize;
    }

    /** Queues the request and returns its id. */
    public synchronized int add(DownloadRequest request) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 1, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<Runnable>());
        }
        int id = nextId.getAndIncrement();
        request.setDownloadId(id);
        Task task = new Task(request, sequence.getAndIncrement());
        tasks.put(id, task);
        executor.execute(task);
        return id;
    }

    /**
     * Only pending, running or not found come back here; a finished or failed download has been
     * removed, so it reads as not found. The library also reports states such as connecting and
     * retrying.
     */
    public int query(int downloadId) {
        Task task = tasks.get(downloadId);
        if (task == null) {
            return STATUS_NOT_FOUND;
        }
        return task.running ? STATUS_RUNNING : STATUS_PENDING;
    }

    /** Stops every queued and running download. */
    public synchronized void release() {
        // A running task sees the cancel flag only between reads, and shutdownNow drops queued
        // tasks without any listener callback. The library also offers cancel for one id and
        // cancelAll.
        for (Task task : tasks.values()) {
            task.request.cancelled = true;
        }
        tasks.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private final class Task implements Runnable, Comparable<Task> {
        final DownloadRequest request;
        final int order;
        volatile boolean running;

        Task(DownloadRequest request, int order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(Task other) {
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : order - other.order;
        }

        @Override
        public void run() {
            running = true;
            try {
                download();
            } finally {
                tasks.remove(request.getDownloadId());
            }
        }

        private void download() {
            if (request.cancelled) {
                return;
            }
            URL url;
            try {
                url = new URL(request.getUri().toString());
            } catch (MalformedURLException e) {
                failed(ERROR_MALFORMED_URI, "Malformed URI: " + request.getUri());
                return;
            }
            RetryPolicy retryPolicy = request.getRetryPolicy();
            while (true) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(retryPolicy.getCurrentTimeout());
                    connection.setReadTimeout(retryPolicy.getCurrentTimeout());
                    // The platform follows redirects only within one protocol, so an http to https
                    // hop ends as an unhandled HTTP code; the library follows Location headers
                    // itself.
                    connection.setInstanceFollowRedirects(true);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        failed(ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response: " + code);
                        return;
                    }
                    transfer(connection);
                    return;
                } catch (SocketTimeoutException e) {
                    if (!retryPolicy.retry()) {
                        failed(ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES, "Connection time out after maximum retires attempted");
                        return;
                    }
                } catch (IOException e) {
                    // Any partly written destination file stays in place after this failure, while
                    // the library by default deletes the destination file when a download fails.
                    failed(ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e);
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }

        private void transfer(HttpURLConnection connection) throws IOException {
            long total = connection.getContentLength();
            String path = request.getDestinationURI() == null ? null : request.getDestinationURI().getPath();
            if (path == null) {
                failed(ERROR_FILE_ERROR, "No destination path");
                return;
            }
            File destination = new File(path);
            File parent = destination.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long downloaded = 0;
            int lastProgress = -1;
            OutputStream out;
            try {
                out = new FileOutputStream(destination);
            } catch (IOException e) {
                failed(ERROR_FILE_ERROR, "Error in creating destination file: " + e);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.cancelled) {
                        out.close();
                        destination.delete();
                        failed(ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                        return;
                    }
                    out.write(buffer, 0, read);
                    downloaded += read;
                    int progress = total > 0 ? (int) (downloaded * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        progress(total, downloaded, progress);
                    }
                }
            } finally {
                out.close();
            }
            complete();
        }

        private void progress(final long total, final long downloaded, final int progress) {
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(request, total, downloaded, progress);
                }
            });
        }

        private void complete() {
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete(request);
                }
            });
        }

        private void failed(final int errorCode, final String errorMessage) {
            final DownloadStatusListenerV1 listener = request.getStatusListener();
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadFailed(request, errorCode, errorMessage);
                }
            });
        }
    }
}
