// Part of the chat-heads library stand-in: supplies the view shown under a selected chat head.
package com.dorrilor.chatheadlib.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public interface ChatHeadViewAdapter<T> {

    /** The view of this head's content, to be shown in parent (it may already be attached to it). */
    View attachView(T key, ChatHead<T> chatHead, ViewGroup parent);

    /** The head is no longer selected; its view may stay for later. */
    void detachView(T key, ChatHead<T> chatHead, ViewGroup parent);

    /** The head is gone; its view is dropped. */
    void removeView(T key, ChatHead<T> chatHead, ViewGroup parent);

    Drawable getChatHeadDrawable(T key);
}
