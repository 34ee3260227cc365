/*
 * Ends a delete after its delayed callback fires. It logs an analytics event, dismisses the
 * deleting dialog, and restores the flags and list clickability that the confirm step turned off.
 */
package com.ixtaria.messenger.adapter;

import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

class DismissDeleteDialogRunnable implements Runnable {
    final DeleteSetCallbackImpl parent;

    DismissDeleteDialogRunnable(DeleteSetCallbackImpl parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        GoogleAnalyticsReporter.getInstance(parent.adapter.context).sendScreenEvent(parent.adapter.context, "Store Sticker Screen",
                "Store Sticker Screen", "Click Delete Your Sticker Button");
        parent.loadingDialog.dismiss();
        parent.adapter.detailEnabled = true;
        parent.adapter.recyclerView.setClickable(true);
        // This is where a confirmed delete releases the one-dialog lock; a cancel releases it in
        // CancelDeleteClickListener instead.
        parent.adapter.deleteDialogOpen = false;
    }
}
