/*
 * Handles the status callbacks that DownloadService's downloads report. Each callback finds the
 * entry in service.downloads whose id equals the task's download id, and on a match marks it state
 * 3 on completion, 0 on failure or 1 during progress. On completion, the work depends on typeFile.
 * Sticker sets go through MediaScanHelper and the ZipExtractListener chain. Voice, image and
 * sms_form files are scanned by MediaScannerConnection, whose listeners remove the entry by id.
 * sticker_not_set zips are unzipped and removed at once. On failure, partial files are deleted and
 * the entry is removed; during progress, the notification and the sticker progress event are
 * refreshed.
 */
package com.ixtaria.messenger.service;

import android.media.MediaScannerConnection;
import android.util.Log;

import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.MediaScanHelper;
import com.ixtaria.messenger.util.SmsFormFiles;
import com.ixtaria.messenger.util.StickerManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Handles completion, failure and progress callbacks for DownloadService, matching each task to an
 * entry in service.downloads by comparing task.getDownloadId() with the entry's id.
 */
class DownloadListener implements DownloadStatusListenerV1 {

    /**
     * The owning service. Every callback here reads and changes its downloads list and progress
     * field, and calls its notification and removal methods.
     */
    final DownloadService service;

    DownloadListener(DownloadService service) {
        this.service = service;
    }

    /**
     * Handles only the first entry whose id matches, because of the break at the end of the loop.
     * Any exception from the branches is caught by the outer catch and only printed.
     */
    @Override
    public void onDownloadComplete(DownloadRequest task) {
        try {
            int downloadId = task.getDownloadId();
            for (int i = 0; i < service.downloads.size(); i++) {
                if (downloadId == service.downloads.get(i).getId()) {
                    service.downloads.get(i).setState(3);
                    if (service.downloads.get(i).getTypeFile().equals("SET_STICKER")) {
                        // The counter is kept as a string pref. An empty value means nothing has
                        // been counted yet, so the first completion stores "1" and later ones
                        // parse and add one, e.g. "4" becomes "5".
                        String totalSticker = AdTimerPrefs.getStringValue(service, "total_sticker_downloaded");
                        if (totalSticker.equals("")) {
                            AdTimerPrefs.setStringValue(service, "total_sticker_downloaded", "1");
                        } else {
                            AdTimerPrefs.setStringValue(service, "total_sticker_downloaded", "" + (Integer.parseInt(totalSticker) + 1));
                        }
                        // The property is read back from prefs after the write, so it reports the
                        // count just stored.
                        FirebaseTracker.getInstance(service).setUserProperty("total_sticker_downloaded", AdTimerPrefs.getStringValue(service, "total_sticker_downloaded"));

                        // The set name is recorded before the scan starts, so it is kept even if
                        // starting the scan throws.
                        AppPrefs.addSetsSticker(service, service.downloads.get(i).getName());
                        try {
                            // The list position i is passed to the scan, while downloadId goes
                            // into the listener. The chain after the scan reads and removes the
                            // entry by the id, as other entries may leave the list meanwhile.
                            MediaScanHelper.scanFiles(service, new String[]{service.downloads.get(i).getPathSave() + "/" + service.downloads.get(i).getName() + ".zip"},
                                    null, i, new ZipExtractListener(this, downloadId));
                        } catch (Exception e) {
                            // Fallback when the scan cannot be started: the zip chain never runs,
                            // so the dialog and finish events are posted here directly and the
                            // entry is removed by id.
                            e.printStackTrace();
                            // Both strings stay empty when no StartupState.stickerInfos entry has
                            // a matching set id, and the empty values go into the dialog event.
                            String stickerName = "", stickerLogo = "";
                            try {
                                for (int p = 0; p < StartupState.stickerInfos.size(); p++) {
                                    if (StartupState.stickerInfos.get(p).getSet_id().equals(service.downloads.get(i).getName())) {
                                        stickerName = StartupState.stickerInfos.get(p).getName();
                                        stickerLogo = StartupState.stickerInfos.get(p).getLogo();
                                        break;
                                    }
                                }
                                // the first download of this pack shows no dialog, it only clears the flag
                                if (service.downloads.get(i).getName().equals("st_011")) {
                                    if (AppPrefs.isFirstDownloadSticker(service)) {
                                        AppPrefs.setFirstDownloadSticker(service, false);
                                    } else {
                                        EventBus.getDefault().post(new EventBusEntity("on_show_dialog_download_finish", stickerName, stickerLogo));
                                    }
                                } else {
                                    EventBus.getDefault().post(new EventBusEntity("on_show_dialog_download_finish", stickerName, stickerLogo));
                                }
                                // Posted for every set, including the first st_011 download that
                                // shows no dialog.
                                EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_SETS_STICKER_FINISH", service.downloads.get(i).getName()));
                                service.removeDownloadById(downloadId);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    } else {
                        // A voice file is scanned under its bare name, with no extension added.
                        // VoiceScanListener posts the finish event and removes the entry. If
                        // scanFile throws, the entry is removed at once and no finish event is
                        // posted.
                        if (service.downloads.get(i).getTypeFile().equals("voice")) {
                            try {
                                MediaScannerConnection.scanFile(service, new String[]{service.downloads.get(i).getPathSave() + "/" + service.downloads.get(i).getName()}, null, new VoiceScanListener(this, downloadId));
                            } catch (Exception e) {
                                e.printStackTrace();
                                service.removeDownloadById(downloadId);
                            }
                        } else if (service.downloads.get(i).getTypeFile().equals("sticker_not_set")) {
                            // Unzips synchronously on the callback's thread into the same save
                            // directory. The finish event and the removal follow right away, with
                            // no media scan.
                            FileUtils.unzipFile(service, service.downloads.get(i).getPathSave() + "/"
                                    + service.downloads.get(i).getName() + ".zip", service.downloads.get(i).getPathSave());
                            EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_STICKER_FINISH"));
                            service.removeDownloadById(downloadId);
                        } else {
                            if (service.downloads.get(i).getTypeFile().equals("image")) {
                                try {
                                    // Same pattern as voice: the finish event and the removal come
                                    // from ImageScanListener, or the entry is removed at once if
                                    // scanFile throws.
                                    MediaScannerConnection.scanFile(service, new String[]{service.downloads.get(i).getPathSave() + "/" + service.downloads.get(i).getName()}, null, new ImageScanListener(this, downloadId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    service.removeDownloadById(downloadId);
                                }
                            } else if (service.downloads.get(i).getTypeFile().equals("sms_form")) {
                                // The finish event and the dialog are posted before the .sqlite
                                // file is scanned. The entry is removed only when
                                // SmsFormScanListener runs, or at once if scanFile throws.
                                EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_SMS_FORM_FINISH"));
                                if (service.downloads.get(i).getName().equals("goodmorning")) {
                                    if (AppPrefs.isFirstDownloadSmsForm(service)) {
                                        AppPrefs.setFirstDownloadSmsForm(service, false);
                                    } else {
                                        EventBus.getDefault().post(new EventBusEntity("on_show_dialog_download_finish", service.downloads.get(i).getName(), null));
                                    }
                                } else {
                                    EventBus.getDefault().post(new EventBusEntity("on_show_dialog_download_finish", service.downloads.get(i).getName(), null));
                                }
                                try {
                                    MediaScannerConnection.scanFile(service, new String[]{service.downloads.get(i).getPathSave()
                                            + "/" + service.downloads.get(i).getName() + ".sqlite"}, null, new SmsFormScanListener(this, downloadId));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    service.removeDownloadById(downloadId);
                                }
                                // sms_form completions also raise the same
                                // total_sticker_downloaded counter that sticker sets use.
                                String totalSticker = AdTimerPrefs.getStringValue(service, "total_sticker_downloaded");
                                if (totalSticker.equals("")) {
                                    AdTimerPrefs.setStringValue(service, "total_sticker_downloaded", "1");
                                } else {
                                    AdTimerPrefs.setStringValue(service, "total_sticker_downloaded", "" + (Integer.parseInt(totalSticker) + 1));
                                }
                                FirebaseTracker.getInstance(service).setUserProperty("total_sticker_downloaded", AdTimerPrefs.getStringValue(service, "total_sticker_downloaded"));
                            }
                        }
                    }
                    // Stops at the first match, so a second entry with the same id is left
                    // untouched.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An id that matches no entry is ignored. For voice and image, only a failure event is posted;
     * for the sticker types and sms_form, partial files are deleted and no event is posted. Each
     * deletion has its own catch, so a failed delete does not stop the next one or the removal.
     */
    @Override
    public void onDownloadFailed(DownloadRequest task, int errorType, String error) {
        int downloadId = task.getDownloadId();
        int index = -1;
        for (int i = 0; i < service.downloads.size(); i++) {
            if (downloadId == service.downloads.get(i).getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            if (service.downloads.get(index).getTypeFile().equals("voice")) {
                EventBus.getDefault().post(new EventBusEntity("on_download_voice_file_failed"));
            } else if (service.downloads.get(index).getTypeFile().equals("image")) {
                EventBus.getDefault().post(new EventBusEntity("on_download_image_file_failed"));
            } else if (service.downloads.get(index).getTypeFile().equals("SET_STICKER")) {
                try {
                    // For a sticker set, both the downloaded zip and the pack folder under
                    // StickerManager.stickerDir are deleted.
                    FileUtils.deleteRecursively(new File(service.downloads.get(index).getPathSave() + "/"
                            + service.downloads.get(index).getName() + ".zip"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    FileUtils.deleteRecursively(new File(StickerManager.stickerDir + "/" + service.downloads.get(index).getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (service.downloads.get(index).getTypeFile().equals("sms_form")) {
                try {
                    // For sms_form, only the folder named after the entry under
                    // SmsFormFiles.smsFormDir is deleted.
                    FileUtils.deleteRecursively(new File(SmsFormFiles.smsFormDir + "/" + service.downloads.get(index).getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (service.downloads.get(index).getTypeFile().equals("sticker_not_set")) {
                try {
                    FileUtils.deleteRecursively(new File(service.downloads.get(index).getPathSave() + "/"
                            + service.downloads.get(index).getName() + ".zip"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Same as SET_STICKER, but the pack folder lies under
                    // StickerManager.stickerNotSetDir.
                    FileUtils.deleteRecursively(new File(StickerManager.stickerNotSetDir + "/" + service.downloads.get(index).getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // State 0 is set on the object before it leaves the list, so any other holder of it
            // sees state 0.
            service.downloads.get(index).setState(0);
            service.removeDownloadById(downloadId);
        }
    }

    /**
     * Looks the entry up by download id and does nothing for an id not in the list.
     */
    @Override
    public void onProgress(DownloadRequest task, long downloadedBytes, long totalBytes, int progress) {
        int downloadId = task.getDownloadId();
        int index = -1;
        for (int i = 0; i < service.downloads.size(); i++) {
            if (downloadId == service.downloads.get(i).getId()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // While the first-download flag is set, progress for st_011 is hidden: no state
            // change, notification or event.
            if (AppPrefs.isFirstDownloadSticker(service) && service.downloads.get(index).getName().equals("st_011")) {
                return;
            }
            service.downloads.get(index).setState(1);
            // Turns the values back into a percentage. With progress 40 and 1000 bytes:
            // 40*1000/100 = 400, then 400*100/1000 = 40. Integer division can lose some: with
            // progress 33 and 10 bytes, 330/100 = 3, then 300/10 = 30.
            long percentLong = (progress * downloadedBytes / 100) * 100 / downloadedBytes;
            Log.e("DownloadService", percentLong + " / 100");
            int percent = (int) percentLong;
            // refresh the notification only when the percentage has grown
            if (percent - service.progress > 0) {
                // service.progress is one value for the whole service, not one per entry, so the
                // check compares against the last percent stored by any download.
                service.progress = percent;
                service.showDownloadNotification(service, downloadId, service.downloads.get(index));
            }
            // The event carries the raw progress argument, not percent. It is posted only when the
            // set id is in StartupState.featuredStickers; stickerId serves only as a found flag.
            if (service.downloads.get(index).getTypeFile().equals("SET_STICKER")) {
                int stickerId = -1;
                for (int i = 0; i < StartupState.featuredStickers.size(); i++) {
                    if (service.downloads.get(index).getName().equals(StartupState.featuredStickers.get(i).getSet_id())) {
                        stickerId = i;
                        break;
                    }
                }
                if (stickerId != -1)
                    EventBus.getDefault().post(new EventBusEntity("PROGRESS_DOWNLOAD_STICKER", progress));
            }
        }
    }
}
