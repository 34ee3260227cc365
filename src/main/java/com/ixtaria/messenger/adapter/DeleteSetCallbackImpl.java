/*
 * Receives the finished signal from StickerDeleteTask. After a 1500 ms delay it runs
 * DismissDeleteDialogRunnable, which closes the deleting dialog and re-enables the list.
 */
package com.ixtaria.messenger.adapter;

import android.os.Handler;

import com.ixtaria.messenger.task.DeleteFinishedListener;
import com.ixtaria.messenger.view.dialog.DeletingDialog;

class DeleteSetCallbackImpl implements DeleteFinishedListener {
    final StickerSetAdapter2 adapter;
    final DeletingDialog loadingDialog;

    DeleteSetCallbackImpl(StickerSetAdapter2 adapter, DeletingDialog loadingDialog) {
        this.adapter = adapter;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onDeleted() {
        // new Handler() binds to the looper of the thread that calls onDeleted, so that thread
        // must have a looper.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(new DismissDeleteDialogRunnable(this), 1500);
    }
}
