/*
 * WebView client for PrivacyActivity. On a page load error, it blanks the web view and shows an
 * error dialog whose OK button closes the activity.
 */
package com.ixtaria.messenger.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.talk.ms.tk.R;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyActivity activity;
    PrivacyWebViewClient(PrivacyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // Loading about:blank replaces whatever the WebView would otherwise show for the failed
        // page before the dialog appears.
        view.loadUrl("about:blank");
        SweetAlertDialog zDialog = new SweetAlertDialog(activity, 1);
        zDialog.setConfirmText(activity.getString(R.string.ok));
        zDialog.setConfirmClickListener(
                new PrivacyErrorDialogListener(this, zDialog));
        zDialog.setDialogPanel(false);
        zDialog.setTitleText(activity.getString(R.string.sorry));
        zDialog.setContentText(activity.getString(R.string.error_while_loading_privacy));
        // Touches outside the dialog do not dismiss it, which leaves the confirm button, and with
        // it closing the activity, as the intended way out.
        zDialog.setCanceledOnTouchOutside(false);
        zDialog.show();
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
