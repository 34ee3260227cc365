// Part of the chat-heads library stand-in: what the manager reports about its heads.
package com.dorrilor.chatheadlib.ui;

public interface ChatHeadListener<T> {

    void onChatHeadAdded(T key);

    void onChatHeadRemoved(T key, boolean userTriggered);

    void onChatHeadArrangementChanged(ChatHeadArrangement oldArrangement, ChatHeadArrangement newArrangement);

    void onChatHeadAnimateEnd(ChatHead<T> chatHead);

    void onChatHeadAnimateStart(ChatHead<T> chatHead);
}
