// Part of the chat-heads library stand-in: told first when a head is tapped.
package com.dorrilor.chatheadlib.ui;

public interface OnItemSelectedListener<T> {

    /** True when the listener handled the selection, so that the manager does nothing more. */
    boolean onChatHeadSelected(T key, ChatHead<T> chatHead);
}
