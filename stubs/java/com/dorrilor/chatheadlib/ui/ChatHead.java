// Part of the chat-heads library stand-in: one floating head, a round-cornered image; a tap on it
// goes to its manager.
package com.dorrilor.chatheadlib.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dorrilor.chatheadlib.ui.container.DefaultChatHeadManager;

/**
 * Heads here only take taps through a click listener and cannot be dragged, unlike the library's
 * draggable heads.
 */
public class ChatHead<T> extends ImageView {

    private final T key;
    private final boolean sticky;
    private Bitmap bitmap;

    public ChatHead(Context context, final DefaultChatHeadManager<T> manager, T key, boolean sticky) {
        super(context);
        this.key = key;
        this.sticky = sticky;
        setScaleType(ScaleType.CENTER_CROP);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.onChatHeadTapped(ChatHead.this);
            }
        });
    }

    public T getKey() {
        return key;
    }

    public boolean isSticky() {
        return sticky;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }
}
