/*
 * List adapter over a fixed array of Emojicon entries, where the position and the item id are both
 * the array index. getView recycles rows with the holder pattern, storing an EmojiViewHolder in
 * the view's tag.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Emojicon[] emojis;

    private boolean checked = false;

    public EmojiAdapter(Context context, Emojicon[] emojis) {
        this.emojis = emojis;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return emojis.length;
    }

    public Emojicon getEmojicon(int index) {
        return emojis[index];
    }

    @Override
    public Object getItem(int index) {
        return getEmojicon(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {
        EmojiViewHolder holder;
        // A row is inflated and its holder stored in the tag only when no view is offered for
        // reuse; a recycled view brings its holder back through getTag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_emojicon, viewGroup, false);
            holder = EmojiViewHolder.create((FrameLayout) view);
            view.setTag(holder);
        } else {
            holder = (EmojiViewHolder) view.getTag();
        }

        // An index outside the array throws, since getCount bounds valid positions to
        // emojis.length.
        Emojicon emoji = getEmojicon(index);
        holder.textView.setText(emoji.getEmoji());

        // holder.layout is the inflated view itself, so this returns the same view that was set up
        // or reused above.
        return holder.layout;
    }
}
