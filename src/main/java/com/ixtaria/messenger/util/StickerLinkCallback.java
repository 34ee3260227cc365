/*
 * Receives the API reply for one single sticker's link. When the reply carries a non-empty URL, it
 * creates that sticker's folder under StickerManager.stickerNotSetDir and starts a download into
 * it. Any exception, including a null response body, is printed and dropped.
 */
package com.ixtaria.messenger.util;

import android.content.Context;

import com.ixtaria.messenger.config.LinkStickerListener;
import com.ixtaria.messenger.entity.entity_service.sticker_not_sets.LinkSticker;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;

final class StickerLinkCallback implements LinkStickerListener {
    final String setId;
    final String stickerId;
    final Context context;

    StickerLinkCallback(String setId, String stickerId, Context context) {
        this.setId = setId;
        this.stickerId = stickerId;
        this.context = context;
    }

    @Override
    public void onResult(Response<LinkSticker> response) {
        try {
            // A null body makes getUrl throw NullPointerException, which the catch below prints.
            if (response != null && response.body().getUrl().length() > 0) {
                String downloadDir = StickerManager.stickerNotSetDir + "/" + setId + "/" + stickerId;
                File downloadDirectory = new File(downloadDir);
                // The canonical-path check stops a setId or stickerId containing ".." from placing
                // the folder outside stickerNotSetDir. In that case no download starts.
                if (!isInsideDir(new File(StickerManager.stickerNotSetDir), downloadDirectory)) {
                    return;
                }
                if (!downloadDirectory.exists()) {
                    // The download starts only when the folder did not exist and mkdirs succeeded.
                    // An existing folder therefore never gets a second download.
                    if (downloadDirectory.mkdirs()) {
                        FileUtils.startDownload(context, response.body().getUrl(), downloadDir,
                                stickerId, "sticker_not_set", "free", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideDir(File baseDir, File file) {
        try {
            // The separator is appended so that a sibling such as "StickerNotSetX" does not pass
            // as a prefix match of "StickerNotSet".
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
