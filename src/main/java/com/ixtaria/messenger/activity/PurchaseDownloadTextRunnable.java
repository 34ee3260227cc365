/*
 * Posted after a successful purchase to relabel the form adapter's download button with the
 * download text. It skips the update when the form view does not exist.
 */
package com.ixtaria.messenger.activity;

import com.talk.ms.tk.R;

class PurchaseDownloadTextRunnable implements Runnable {
    final PurchaseResponseCallback parent;
    PurchaseDownloadTextRunnable(PurchaseResponseCallback parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        if (parent.activity.smsFormView != null) {
            parent.activity.smsFormView.adapter.downloadButton.setText("" + parent.activity.getResources().getString(R.string.text_download));
        }
    }
}
