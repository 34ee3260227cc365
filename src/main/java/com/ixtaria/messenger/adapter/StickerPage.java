package com.ixtaria.messenger.adapter;

import android.view.View;

/**
 * Base of every pager page; subclasses set view, which the pager adds and removes as it pages.
 */
public class StickerPage {

    final StickerPagerAdapter adapter;
    public View view;
    public int position;
    /**
     * Download state of the page's set; the screens reset it to 0 before reloading the sets after
     * a download or purchase.
     */
    public int status;

    public StickerPage(StickerPagerAdapter adapter){
        this.adapter = adapter;
        this.position = 0;
    }

}
