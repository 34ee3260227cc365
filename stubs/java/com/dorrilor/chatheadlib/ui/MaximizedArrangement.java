// Part of the chat-heads library stand-in: the heads in a row along the top, with the selected head's
// view (from the ChatHeadViewAdapter) shown below them.
package com.dorrilor.chatheadlib.ui;

import android.os.Bundle;

import com.dorrilor.chatheadlib.ui.container.DefaultChatHeadManager;

import java.util.List;

public class MaximizedArrangement extends ChatHeadArrangement {

    private ChatHead current;

    public ChatHead getCurrentChatHead() {
        return current;
    }

    @Override
    public void onActivate(DefaultChatHeadManager manager, Bundle extras) {
        onHeadsChanged(manager);
    }

    @Override
    public void onDeactivate(DefaultChatHeadManager manager) {
        if (current != null) {
            manager.detachContent(current);
            current = null;
        }
        manager.hideContent();
    }

    @Override
    public void onHeadsChanged(DefaultChatHeadManager manager) {
        List<ChatHead> heads = manager.getChatHeads();
        int size = manager.getHeadSize();
        int right = manager.getScreenWidth();
        for (int i = 0; i < heads.size(); i++) {
            manager.moveChatHead(heads.get(i), right - (i + 1) * (size + size / 4), 0);
        }
        // When the shown head is gone, the newest one is shown instead.
        if (current != null && !heads.contains(current)) {
            current = null;
            if (heads.isEmpty()) {
                manager.hideContent();
            } else {
                selectChatHead(manager, heads.get(heads.size() - 1));
            }
        }
    }

    @Override
    public void selectChatHead(DefaultChatHeadManager manager, ChatHead chatHead) {
        if (chatHead == current) {
            return;
        }
        if (current != null) {
            manager.detachContent(current);
        }
        current = chatHead;
        manager.attachContent(chatHead, manager.getHeadSize() + manager.getHeadSize() / 4);
    }
}
