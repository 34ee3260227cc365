// Part of the chat-heads library stand-in: the heads stacked at the left edge, the newest on top.
package com.dorrilor.chatheadlib.ui;

import android.os.Bundle;

import com.dorrilor.chatheadlib.ui.container.DefaultChatHeadManager;

import java.util.List;

public class MinimizedArrangement extends ChatHeadArrangement {

    @Override
    public void onActivate(DefaultChatHeadManager manager, Bundle extras) {
        onHeadsChanged(manager);
    }

    @Override
    public void onDeactivate(DefaultChatHeadManager manager) {
    }

    @Override
    public void onHeadsChanged(DefaultChatHeadManager manager) {
        List<ChatHead> heads = manager.getChatHeads();
        int top = manager.getScreenHeight() / 3;
        int step = manager.getHeadSize() / 8;
        for (int i = 0; i < heads.size(); i++) {
            manager.moveChatHead(heads.get(i), 0, top + i * step);
        }
    }

    /** The selected head goes on top of the stack. */
    @Override
    public void selectChatHead(DefaultChatHeadManager manager, ChatHead chatHead) {
        manager.bringToFront(chatHead);
        onHeadsChanged(manager);
    }
}
