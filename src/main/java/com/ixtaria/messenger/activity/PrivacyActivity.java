/*
 * Shows a privacy page in a full-screen WebView. initViews sets up a non-zoomable, wide-viewport,
 * software-rendered view with a transparent background, and initData attaches PrivacyWebViewClient
 * and loads the page. The address is a prefix decrypted by AesUtils with "ixtaria-privacy.html"
 * appended. A back press tears down the WebView before finishing.
 */
package com.ixtaria.messenger.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.util.AesUtils;
import com.talk.ms.tk.R;

public class PrivacyActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // Setup and loading share one try; on any failure webView is set to null, so
        // releaseWebView later does nothing instead of touching a half-built view.
        try {
            initViews();
            initData();
        }catch (Exception e){
            e.printStackTrace();
            webView = null;
        }
    }

    /**
     * Loads a blank page and pauses the view before destroying it; setting the field to null makes
     * repeat calls do nothing.
     */
    public void releaseWebView() {
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Releases the WebView before finishing so the page stops before the exit transition.
     */
    @Override
    public void onBackPressed() {
        releaseWebView();
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void initViews() {
        webView = findViewById(R.id.wbv_activity_privacy);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLoadWithOverviewMode(true);  // used to zoom out content of a HTML Page or make it fit in a WebView.
        webView.getSettings().setUseWideViewPort(true); // set layout 100%
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(false); // ẩn control riêng của webview
        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.setBackgroundColor(Color.TRANSPARENT); // set mau, neu webview ko co mau
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // kieu phan mem
    }

    @Override
    protected void initData() {
        webView.setWebViewClient(new PrivacyWebViewClient(PrivacyActivity.this));
        webView.loadUrl(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=","d5SxP1k90VQ8slG9") + "ixtaria-privacy.html");
    }
}
