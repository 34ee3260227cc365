package com.ixtaria.messenger.service;

import com.ixtaria.messenger.config.LoadStickersTask;
import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.task.DeleteListener;

/**
 * After DeleteFileTask finishes, reloads the sticker packs from PackManager so that the new set
 * appears.
 */
class StickerSetLoadListener implements DeleteListener {

    final ZipExtractListener parent;

    StickerSetLoadListener(ZipExtractListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFileDeleted(int index) {
        // The list position from DeleteFileTask is carried into StickerSetFinishListener, which
        // reads the finished entry by its download id.
        new LoadStickersTask(PackManager.getInstance().getStickers(), PackManager.getInstance().getStickerInfos(), new StickerSetFinishListener(this, index)).execute(parent.owner.service);
    }
}
