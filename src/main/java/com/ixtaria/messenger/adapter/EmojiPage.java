/*
 * Builds the emoji page of the sticker pager. It finds the page's grid and backspace views and
 * creates an EmojiAdapter over the people emoji followed by the nature emoji. It then posts an
 * EmojiPageInit to the UI thread, which attaches the adapter and listeners.
 */
package com.ixtaria.messenger.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.Nature;
import io.github.rockerhieu.emojicon.emoji.People;

import java.util.ArrayList;
import java.util.Arrays;

class EmojiPage extends StickerPage {
    final StickerPagerAdapter pagerAdapter;
    GridView emojiGrid;
    ImageView backspace;
    EmojiAdapter emojiAdapter;

    public EmojiPage(StickerPagerAdapter adapter, View v) {
        super(adapter);

        this.pagerAdapter = adapter;
        this.view = v;
        this.emojiGrid = (GridView) this.view.findViewById(R.id.grv_item_page__tab_emojicons);
        this.backspace = (ImageView) this.view.findViewById(R.id.img_item_page__backspace);

        //set up emoji keybroad
        final ArrayList<Emojicon> data = new ArrayList<Emojicon>(Arrays.asList(People.DATA));
        // Nature emoji are appended after the people set, so grid positions run through all the
        // people emoji first.
        data.addAll(Arrays.asList(Nature.DATA));
        final Emojicon[] emojicons = data.toArray(new Emojicon[data.size()]);

        // emojiAdapter has no initializer, so this branch always builds the adapter. The
        // runOnUiThread call below casts the context to Activity and runs the setup at once when
        // already on the UI thread, otherwise it queues it.
        if(this.emojiAdapter == null){
            this.emojiAdapter = new EmojiAdapter(this.pagerAdapter.context, emojicons);
        }
        ((Activity)this.pagerAdapter.context).runOnUiThread(new EmojiPageInit(this,pagerAdapter));
    }
}
