/*
 * Runnable posted by PurchaseResultCallback after a successful purchase; it relabels the SMS
 * form's button with the download text.
 */
package com.ixtaria.messenger.activity;

import com.talk.ms.tk.R;

class DownloadButtonUpdater implements Runnable {

    final PurchaseResultCallback callback;

    DownloadButtonUpdater(PurchaseResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.smsFormView.adapter.downloadButton.setText("" + callback.activity.getResources().getString(R.string.text_download));

    }
}
