/*
 * Inserts the tapped emoji into the shared input field after logging an analytics event.
 */
package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.ixtaria.messenger.util.GoogleAnalyticsReporter;

import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiPageInit setup;

    EmojiItemClickListener(EmojiPageInit setup) {
        this.setup = setup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        GoogleAnalyticsReporter.getInstance(setup.page.pagerAdapter.context).trackEvent(setup.page.pagerAdapter.context, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Click Emoji");
        // The grid's item at the tapped position is cast to Emojicon and handed to the library's
        // input helper, which puts it into the field. The cast holds only while the grid's adapter
        // supplies Emojicon items.
        EmojiconsFragment.input(setup.page.pagerAdapter.inputField, (Emojicon) adapterView.getItemAtPosition(position));
    }
}
