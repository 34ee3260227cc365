package com.ixtaria.messenger.adapter;

import android.view.View;

/**
 * Base of every pager page; subclasses set view, which the pager adds and removes as it pages.
 */
public class StickerPage {

    final StickerPagerAdapter adapter;
    public View view;
    public int position;

    public StickerPage(StickerPagerAdapter adapter){
        this.adapter = adapter;
        this.position = 0;
    }

}
