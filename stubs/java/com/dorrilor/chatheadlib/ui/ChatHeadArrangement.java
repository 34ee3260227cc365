// Part of the chat-heads library stand-in: a way of laying the heads out on the screen.
package com.dorrilor.chatheadlib.ui;

import android.os.Bundle;

import com.dorrilor.chatheadlib.ui.container.DefaultChatHeadManager;

public abstract class ChatHeadArrangement {

    /** Lays the manager's heads out; called when the arrangement becomes active and when heads change. */
    public abstract void onActivate(DefaultChatHeadManager manager, Bundle extras);

    public abstract void onDeactivate(DefaultChatHeadManager manager);

    /** Places the heads again after one was added or removed. */
    public abstract void onHeadsChanged(DefaultChatHeadManager manager);

    /** Makes this head the selected one the way the arrangement shows it. */
    public abstract void selectChatHead(DefaultChatHeadManager manager, ChatHead chatHead);
}
