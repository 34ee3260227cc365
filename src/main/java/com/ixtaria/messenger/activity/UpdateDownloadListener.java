/*
 * Click handler for an update dialog on the main screen that opens the update's URL in whatever
 * app handles it, then closes the dialog.
 */
package com.ixtaria.messenger.activity;

import android.content.Intent;
import android.net.Uri;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.ixtaria.messenger.entity.entity_service.start_app.Update;

class UpdateDownloadListener implements MyDialogButtonVertical.OnSweetClickListener {

    final MainActivity activity;

    final Update update;

    final MyDialogButtonVertical dialog;

    UpdateDownloadListener(MainActivity activity, Update update, MyDialogButtonVertical dialog) {
        this.activity = activity;
        this.update = update;
        this.dialog = dialog;
    }

    @Override
    public void onClick(MyDialogButtonVertical dialog_) {
        // The URL string from the Update entity is parsed as given.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl()));
        // NEW_TASK makes the viewer open in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
        // Runs only after startActivity returns normally.
        dialog.dismiss();
    }
}
