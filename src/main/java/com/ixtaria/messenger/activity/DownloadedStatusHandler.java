/*
 * Handler that updates the sticker-set detail screen's purchase button to its downloaded state
 * when it receives message code 1.
 */
package com.ixtaria.messenger.activity;

import android.os.Handler;
import android.os.Message;

import com.talk.ms.tk.R;

class DownloadedStatusHandler extends Handler {
    final DetailSetsStickerActivity activity;

    DownloadedStatusHandler(DetailSetsStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code is ignored.
        switch (msg.what) {
            case 1:
                // Touches views, so messages must be delivered on the UI thread's looper.
                activity.purchaseButton.setText(activity.getResources().getString(R.string.text_downloaded));
                activity.purchaseButton.setBackgroundResource(R.drawable.bgr_button_in_details_sets2);
                break;

        }
    }
}
