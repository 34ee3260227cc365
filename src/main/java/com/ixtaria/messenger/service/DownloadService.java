/*
 * Downloads files through ThinDownloadManager while showing a foreground progress notification.
 * onCreate publishes the instance through getInstance and builds the manager, the retry policy and
 * a DownloadListener bound to this service; onDestroy releases the manager and clears the
 * instance. startDownload gives each request a fresh notification id, picks the file extension
 * from the type, queues the request and records its DownloadInfo in downloads. removeDownloadById
 * drops entries and, once the list is empty after an sms_form download, posts
 * ON_DOWNLOAD_SMS_FORM_FINISH. The single progress field is shared by all downloads and shown by
 * showDownloadNotification.
 */
package com.ixtaria.messenger.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.ixtaria.messenger.animation.property.AppService;
import com.ixtaria.messenger.entity.DownloadInfo;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.talk.ms.tk.R;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends AppService {

    private static DownloadService instance;

    private boolean hasSmsForm = false;
    private DownloadListener downloadCallback;
    private ThinDownloadManager downloadThreadPool;
    private RetryPolicy downloadTaskFactory;
    /**
     * Starts at 11211 and is raised before each download, so the first download gets 11212 and the
     * next 11213. It also serves as the foreground notification id and, on Android 8.0 and later,
     * as the channel id.
     */
    private int notifyId = 11211;
    int progress = 0;
    /**
     * Public list of the tracked entries; getDownloadById and removeDownloadById search it by
     * download id.
     */
    public ArrayList<DownloadInfo> downloads;

    public static DownloadService getInstance() {
        return instance;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifyId = 11211;
        downloads = new ArrayList<>();
        initDownloader();
        instance = this;
    }

    @Override
    public void onDestroy() {
        downloadThreadPool.release();
        instance = null;
        this.stopSelf();
        super.onDestroy();
    }

    final void showDownloadNotification(Context context, int id, DownloadInfo infoDownload) {
        try {

            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notify_download_layout);
            contentView.setTextViewText(R.id.tv_notify_name_download, infoDownload.getName());
            // progress is the running download's percentage: 0 at its start, raised by DownloadListener.
            contentView.setTextViewText(R.id.tv_notify_progres, progress + "%");
            contentView.setProgressBar(R.id.progress_notify_download__progress, 100, progress, false);

            Notification notification;
            // Android 8.0 and later require a channel. One channel per notification id is created
            // with low importance and no sound, so progress updates do not alert the user.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                String channelId = "" + id;
                NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.notify_download_title), NotificationManager.IMPORTANCE_LOW);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);

                // The same RemoteViews serves as both the normal and the expanded content, showing
                // the name, the percent text and a bar from 0 to 100.
                Notification.Builder builder = new Notification.Builder(context, channelId)
                        .setTicker(infoDownload.getName())
                        .setSmallIcon(R.mipmap.ic_notify_download_status_bar)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_app_192))
                        .setAutoCancel(false)
                        .setContent(contentView)
                        .setCustomBigContentView(contentView);
                notification = builder.build();

            } else {
                // Older versions get the custom views, flags and icon set directly on the
                // notification fields.
                notification = new Notification.Builder(getApplicationContext()).build();
                notification.contentView = contentView;
                notification.bigContentView = contentView;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                notification.icon = R.mipmap.ic_notify_download_status_bar;
                notification.tickerText = getString(R.string.notify_download_title);
            }
            // Putting the notification in the foreground keeps the service running while it
            // downloads; a failure here is only logged.
            startForeground(id, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initDownloader() {
        // 20 is the manager's thread-pool size. The default retry policy and the single listener
        // are shared by every request.
        downloadThreadPool = new ThinDownloadManager(20);
        downloadTaskFactory = new com.thin.downloadmanager.DefaultRetryPolicy();
        downloadCallback = new DownloadListener(this);
    }

    public void removeDownloadById(int id) {

        for (int i = 0; i < downloads.size(); i++) {
            try {
                // Because the call sits inside the loop, the foreground notification is removed
                // only when the list holds at least one entry.
                stopForeground(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Ids are compared as decimal strings, which match exactly when the ints are
                // equal.
                if (("" + downloads.get(i).getId()).equals("" + id)) {
                    downloads.remove(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // hasSmsForm is reset after posting, so the finish event is posted once per sms_form
        // download batch.
        if (downloads.size() <= 0) {
            if (hasSmsForm) {
                hasSmsForm = false;
                EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_SMS_FORM_FINISH"));
            }
        }

    }

    /**
     * The entry with this download id, or null once it has been removed.
     */
    public DownloadInfo getDownloadById(int id) {
        for (DownloadInfo info : downloads) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    public void startDownload(DownloadInfo infoDownload) {

        // Requests without info or without a link are ignored, with no notification and no entry.
        if (infoDownload == null) {
            return;
        }
        if (infoDownload.getLink() == null) {
            return;
        }

        notifyId++;
        infoDownload.setIdNotify(notifyId);
        progress = 0;

        if (downloads != null) {
            File directory = new File(infoDownload.getPathSave());
            directory.mkdirs();
        }

        Uri downloadUri = Uri.parse(infoDownload.getLink());
        Uri destinationUri;

        // The type chooses the extension: SET_STICKER and sticker_not_set save as name.zip,
        // sms_form as name.sqlite, and voice or any other type keeps the bare name. For example,
        // path /d and name pack with SET_STICKER gives /d/pack.zip.
        if (infoDownload.getTypeFile().equals("SET_STICKER")) {
            destinationUri = Uri.parse(infoDownload.getPathSave() + "/" + infoDownload.getName() + ".zip");
        } else if (infoDownload.getTypeFile().equals("voice")) {
            destinationUri = Uri.parse(infoDownload.getPathSave() + "/" + infoDownload.getName());
        } else if (infoDownload.getTypeFile().equals("sticker_not_set")) {
            destinationUri = Uri.parse(infoDownload.getPathSave() + "/" + infoDownload.getName() + ".zip");
        } else if (infoDownload.getTypeFile().equals("sms_form")) {
            // Marks the batch, so removeDownloadById posts the finish event when the list empties.
            hasSmsForm = true;
            destinationUri = Uri.parse(infoDownload.getPathSave() + "/" + infoDownload.getName() + ".sqlite");
        } else {
            destinationUri = Uri.parse(infoDownload.getPathSave() + "/" + infoDownload.getName());
        }

        // Progress and completion for this request arrive at downloadCallback.
        DownloadRequest request = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.NORMAL)
                .setRetryPolicy(downloadTaskFactory)
                .setDownloadContext("download1")
                .setStatusListener(downloadCallback);

        // the request is only queued when the status lookup answers 64
        int requestId = downloadThreadPool.query((int) System.currentTimeMillis());
        if (requestId == 64) {
            infoDownload.setId(downloadThreadPool.add(request));
        }
        // The entry is recorded and the notification shown even when the request was not queued;
        // in that case its id keeps whatever value the DownloadInfo already held.
        downloads.add(infoDownload);
        showDownloadNotification(this, notifyId, infoDownload);
    }

}
