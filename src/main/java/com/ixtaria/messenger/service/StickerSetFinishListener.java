/*
 * Finishes a sticker set download once the sticker packs have been reloaded. It looks up the entry
 * by the download id stored two levels up in ZipExtractListener, posts the dialog and set finish
 * events, and removes the entry by that same id. For st_011 while the first-download flag is set,
 * it shows no dialog, clears the flag and may start the goodmorning sms form download.
 */
package com.ixtaria.messenger.service;

import com.ixtaria.messenger.config.LoadCallback;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.DownloadInfo;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.AesUtils;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.SmsFormFiles;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

class StickerSetFinishListener implements LoadCallback {

    final StickerSetLoadListener parent;
    final int index;

    StickerSetFinishListener(StickerSetLoadListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onComplete() {
        try {
            // The entry is found by its download id; one already removed returns early.
            DownloadInfo downloadInfo = parent.parent.owner.service.getDownloadById(parent.parent.index);
            if (downloadInfo == null) {
                return;
            }
            // Both strings stay empty when no StartupState.stickerInfos entry matches the set id,
            // and the dialog then gets empty values.
            String stickerName = "", stickerLogo = "";
            for (int p = 0; p < StartupState.stickerInfos.size(); p++) {
                if (StartupState.stickerInfos.get(p).getSet_id().equals(downloadInfo.getName())) {
                    stickerName = StartupState.stickerInfos.get(p).getName();
                    stickerLogo = StartupState.stickerInfos.get(p).getLogo();
                    break;
                }
            }
            // Only the first st_011 completion takes the silent path. Once the flag is cleared,
            // later st_011 downloads get the dialog like any other set.
            if (downloadInfo.getName().equals("st_011")) {
                if (AppPrefs.isFirstDownloadSticker(parent.parent.owner.service)) {
                    EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_SETS_STICKER_FINISH", downloadInfo.getName()));
                    AppPrefs.setFirstDownloadSticker(parent.parent.owner.service, false);
                    // also fetch the "goodmorning" sms form when it is missing and a network is available
                    File goodMorningFile = new File(SmsFormFiles.smsFormDir + "/" + "goodmorning");
                    if (!goodMorningFile.exists()) {
                        // Any status other than 0 starts the download. The file is named
                        // goodmorning and typed sms_form, the same name and type DownloadListener
                        // checks for the first sms form download.
                        if (NetworkUtils.getNetworkStatus(parent.parent.owner.service) != 0) {
                            FileUtils.startDownload(parent.parent.owner.service, AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9") + "sms/goodmorning.sqlite", SmsFormFiles.smsFormDir + "/goodmorning",
                                    "goodmorning", "sms_form", "free", "");
                        }
                    }
                } else {
                    EventBus.getDefault().post(new EventBusEntity("on_show_dialog_download_finish", stickerName, stickerLogo));
                    EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_SETS_STICKER_FINISH", downloadInfo.getName()));
                }
            } else {
                EventBus.getDefault().post(new EventBusEntity("on_show_dialog_download_finish", stickerName, stickerLogo));
                EventBus.getDefault().post(new EventBusEntity("ON_DOWNLOAD_SETS_STICKER_FINISH", downloadInfo.getName()));
            }
            // Removal uses the same downloadId stored in ZipExtractListener.
            parent.parent.owner.service.removeDownloadById(parent.parent.index);
        } catch (Exception e) {
            // If anything throws before the removal, the entry stays in the download list.
            e.printStackTrace();
        }
    }
}
