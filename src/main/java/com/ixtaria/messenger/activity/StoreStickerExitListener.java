package com.ixtaria.messenger.activity;

import android.content.Intent;

import cn.pedant.sweetalert.SweetAlertDialog;

class StoreStickerExitListener implements SweetAlertDialog.OnSweetClickListener {
    final StoreStickerActivity activity;
    final SweetAlertDialog dialog;

    StoreStickerExitListener(StoreStickerActivity activity, SweetAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
        activity.finish();
        Intent launchIntent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        if (launchIntent != null) {
            // With CLEAR_TOP, a running launcher activity is brought forward and the activities
            // above it are closed, rather than a second copy being stacked.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(launchIntent);//null pointer check in case package name was not found
        }
    }
}
