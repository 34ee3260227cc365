package com.ixtaria.messenger.sticker.chathead;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.dorrilor.chatheadlib.ui.ChatHead;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.view.floatingchat.FloatingChatView;
import com.talk.ms.tk.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each chat head, keyed by thread id, its quick-chat panel. A panel is built the first time
 * its head is opened and kept until the head is removed, so new and sent messages reach it while
 * it is closed too.
 */
public class ChatHeadViewAdapter implements com.dorrilor.chatheadlib.ui.ChatHeadViewAdapter<String> {

    final Context context;
    final Map<String, FloatingChatView> views = new HashMap<>();

    public ChatHeadViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View attachView(String key, ChatHead<String> head, ViewGroup parent) {
        FloatingChatView view = views.get(key);
        if (view == null) {
            view = new FloatingChatView(context, key);
            views.put(key, view);
        }
        if (view.getParent() == null) {
            parent.addView(view);
        }
        return view;
    }

    @Override
    public void detachView(String key, ChatHead<String> head, ViewGroup parent) {
        View view = views.get(key);
        if (view != null) {
            parent.removeView(view);
        }
    }

    @Override
    public void removeView(String key, ChatHead<String> head, ViewGroup parent) {
        View view = views.remove(key);
        if (view != null) {
            parent.removeView(view);
        }
    }

    /**
     * Heads are added with the contact's picture; this one stands for a head without a picture.
     */
    @Override
    public Drawable getChatHeadDrawable(String key) {
        return context.getResources().getDrawable(R.drawable.img_default_avatar);
    }

    /**
     * Appends a new or sent message to the panel of its thread, if that panel was opened.
     */
    public void updateMessage(SMS sms) {
        FloatingChatView view = views.get(sms.getThreadId());
        if (view != null) {
            view.addMessage(sms);
        }
    }

    /**
     * Passes the sent or delivered state of an outgoing message to every open panel; only the
     * panel holding that message changes.
     */
    public void updateText(String smsId, String status) {
        for (FloatingChatView view : views.values()) {
            view.updateMessageStatus(smsId, status);
        }
    }
}
