/*
 * Deletes file trees, hands downloads to DownloadService and unpacks zip archives. A download goes
 * straight to a running service. Otherwise the service is started and a PendingDownload polls on
 * the main thread every 200 ms until the instance appears, stopping after MAX_TRIES polls.
 * Unzipping runs on the caller's thread and only prints I/O errors, so a failed extract keeps
 * whatever files were already written.
 */
package com.ixtaria.messenger.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixtaria.messenger.entity.DownloadInfo;
import com.ixtaria.messenger.service.DownloadService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    private static final int MAX_TRIES = 50;

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file or an unreadable folder, and then only the file
        // itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Hands a download to DownloadService, starting the service first when it is not running.
     * typeFile says what arrives (SET_STICKER, sms_form, voice, image, sticker_not_set); logo is
     * the image shown while it downloads.
     */
    public static void startDownload(Context context, String url, String dir, String name, String typeFile,
                                     String typeDownload, String logo) {
        DownloadInfo info = new DownloadInfo(url, name, typeDownload, typeFile, 0, 0, dir, logo);
        if (DownloadService.getInstance() != null) {
            DownloadService.getInstance().startDownload(info);
            return;
        }
        // The service does not exist yet when startService returns, so the download is handed over
        // later by polling.
        context.startService(new Intent(context, DownloadService.class));
        new Handler(Looper.getMainLooper()).postDelayed(new PendingDownload(info), 200L);
    }

    /**
     * Waits for the started service, then hands it the download.
     */
    private static final class PendingDownload implements Runnable {
        private final DownloadInfo info;
        /**
         * Counts polls that found no service; with MAX_TRIES at 50 and 200 ms between polls, the
         * download is dropped after about ten seconds.
         */
        private int tries = 0;

        PendingDownload(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            DownloadService service = DownloadService.getInstance();
            if (service != null) {
                service.startDownload(info);
            } else if (++tries < MAX_TRIES) {
                // Posts this same object again, so tries carries over from one poll to the next.
                new Handler(Looper.getMainLooper()).postDelayed(this, 200L);
            }
        }
    }

    /**
     * Extracts the zip into destDir before returning. Entries that would land outside destDir are
     * skipped.
     */
    public static void unzipFile(Context context, String zipPath, String destDir) {
        File dest = new File(destDir);
        dest.mkdirs();
        ZipInputStream zip = null;
        try {
            // The trailing separator keeps a sibling from passing the prefix check: with destDir
            // /a/dest, an entry ../dest2/x resolves to /a/dest2/x, which starts with /a/dest but
            // not /a/dest/.
            String destPath = dest.getCanonicalPath() + File.separator;
            zip = new ZipInputStream(new FileInputStream(zipPath));
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                if (!target.getCanonicalPath().startsWith(destPath)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A file entry can come before any entry for its folder, so the parent folders are
                // created for each file.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    copy(zip, out, buffer);
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int count;
        // ZipInputStream ends each entry on its own, so this loop copies only the current entry's
        // bytes.
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }
}
