// Part of the chat-heads library stand-in: keeps the chat heads by key in a WindowManagerContainer,
// lays them out with the active arrangement, and shows the selected head's view from the adapter.
package com.dorrilor.chatheadlib.ui.container;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrilor.chatheadlib.ui.ChatHead;
import com.dorrilor.chatheadlib.ui.ChatHeadArrangement;
import com.dorrilor.chatheadlib.ui.ChatHeadListener;
import com.dorrilor.chatheadlib.ui.ChatHeadViewAdapter;
import com.dorrilor.chatheadlib.ui.MaximizedArrangement;
import com.dorrilor.chatheadlib.ui.MinimizedArrangement;
import com.dorrilor.chatheadlib.ui.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Heads are placed at once wherever the active arrangement puts them, and moveChatHead fires its
 * animate-start and animate-end callbacks back to back, while the library's manager moves heads
 * with spring animations.
 */
public class DefaultChatHeadManager<T> {

    private static final int HEAD_SIZE_DP = 56;

    private final Context context;
    private final WindowManagerContainer container;
    private final LinkedHashMap<T, ChatHead<T>> chatHeads = new LinkedHashMap<>();
    private final Map<Class<? extends ChatHeadArrangement>, ChatHeadArrangement> arrangements = new HashMap<>();
    private final FrameLayout contentFrame;
    private ChatHeadListener<T> listener;
    private OnItemSelectedListener<T> itemSelectedListener;
    private ChatHeadViewAdapter<T> viewAdapter;
    private ChatHeadArrangement activeArrangement;

    public DefaultChatHeadManager(Context context, WindowManagerContainer container) {
        this.context = context;
        this.container = container;
        this.contentFrame = new FrameLayout(context);
    }

    public void setListener(ChatHeadListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.itemSelectedListener = listener;
    }

    public void setViewAdapter(ChatHeadViewAdapter<T> viewAdapter) {
        this.viewAdapter = viewAdapter;
    }

    public ChatHeadArrangement getActiveArrangement() {
        return activeArrangement;
    }

    /** Makes an arrangement of this class active (one instance per class) and lays the heads out with it. */
    public void setArrangement(Class<? extends ChatHeadArrangement> arrangementClass, Bundle extras) {
        ChatHeadArrangement arrangement = arrangements.get(arrangementClass);
        if (arrangement == null) {
            try {
                arrangement = arrangementClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(arrangementClass + " cannot be made", e);
            }
            arrangements.put(arrangementClass, arrangement);
        }
        ChatHeadArrangement old = activeArrangement;
        if (old == arrangement) {
            arrangement.onHeadsChanged(this);
            return;
        }
        if (old != null) {
            old.onDeactivate(this);
        }
        activeArrangement = arrangement;
        arrangement.onActivate(this, extras);
        if (listener != null) {
            listener.onChatHeadArrangementChanged(old, arrangement);
        }
    }

    /** Adds a head with this image, or gives the image to the head of this key when there is one. */
    public ChatHead<T> addChatHead(T key, Bitmap bitmap, boolean isSticky, boolean animated) {
        ChatHead<T> chatHead = chatHeads.get(key);
        if (chatHead != null) {
            chatHead.setImageBitmap(bitmap);
            return chatHead;
        }
        chatHead = new ChatHead<>(context, this, key, isSticky);
        if (bitmap != null) {
            chatHead.setImageBitmap(bitmap);
        } else if (viewAdapter != null) {
            chatHead.setImageDrawable(viewAdapter.getChatHeadDrawable(key));
        }
        int size = getHeadSize();
        // The animated flag is ignored here, so a new head appears at once, while the library can
        // animate a head in.
        container.addView(chatHead, 0, getScreenHeight() / 3, size, size, false);
        chatHeads.put(key, chatHead);
        if (activeArrangement != null) {
            activeArrangement.onHeadsChanged(this);
        }
        if (listener != null) {
            listener.onChatHeadAdded(key);
        }
        return chatHead;
    }

    public boolean removeChatHead(T key, boolean userTriggered) {
        ChatHead<T> chatHead = chatHeads.remove(key);
        if (chatHead == null) {
            return false;
        }
        if (viewAdapter != null) {
            viewAdapter.removeView(key, chatHead, contentFrame);
        }
        container.removeView(chatHead);
        if (activeArrangement != null) {
            activeArrangement.onHeadsChanged(this);
        }
        if (listener != null) {
            listener.onChatHeadRemoved(key, userTriggered);
        }
        return true;
    }

    public ChatHead<T> findChatHeadByKey(T key) {
        return chatHeads.get(key);
    }

    public void updateChatHeadImage(T key, Bitmap bitmap) {
        ChatHead<T> chatHead = chatHeads.get(key);
        if (chatHead != null) {
            chatHead.setImageBitmap(bitmap);
        }
    }

    public Bitmap getChatHeadImage(T key) {
        ChatHead<T> chatHead = chatHeads.get(key);
        return chatHead == null ? null : chatHead.getBitmap();
    }

    /**
     * A tap: the OnItemSelectedListener is told first; unless it handled it, the heads open out
     * (MaximizedArrangement) with this head's view shown, or fold up when this head's view was
     * the one shown.
     */
    public void onChatHeadTapped(ChatHead<T> chatHead) {
        if (itemSelectedListener != null && itemSelectedListener.onChatHeadSelected(chatHead.getKey(), chatHead)) {
            return;
        }
        if (activeArrangement instanceof MaximizedArrangement
                && ((MaximizedArrangement) activeArrangement).getCurrentChatHead() == chatHead) {
            setArrangement(MinimizedArrangement.class, null);
            return;
        }
        if (!(activeArrangement instanceof MaximizedArrangement)) {
            setArrangement(MaximizedArrangement.class, null);
        }
        activeArrangement.selectChatHead(this, chatHead);
    }

    /** Selects the head in the active arrangement (none: nothing happens), without telling the listener. */
    public void selectChatHead(ChatHead<T> chatHead) {
        if (chatHead != null && activeArrangement != null) {
            activeArrangement.selectChatHead(this, chatHead);
        }
    }

    /** Puts the head last in the order and its window above the others. */
    public void bringToFront(ChatHead chatHead) {
        @SuppressWarnings("unchecked")
        T key = (T) chatHead.getKey();
        chatHeads.put(key, chatHeads.remove(key));
        container.bringToFront(chatHead);
    }

    /** The heads in the order they were added. */
    public List<ChatHead> getChatHeads() {
        return new ArrayList<ChatHead>(chatHeads.values());
    }

    public void moveChatHead(ChatHead chatHead, int x, int y) {
        if (listener != null) {
            listener.onChatHeadAnimateStart(chatHead);
        }
        container.moveView(chatHead, x, y);
        if (listener != null) {
            listener.onChatHeadAnimateEnd(chatHead);
        }
    }

    /** Shows the adapter's view of this head in the content window, top at y. */
    public void attachContent(ChatHead chatHead, int y) {
        if (viewAdapter == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ChatHead<T> head = (ChatHead<T>) chatHead;
        View view = viewAdapter.attachView(head.getKey(), head, contentFrame);
        if (view != null && view.getParent() == null) {
            contentFrame.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (!container.containsView(contentFrame)) {
            container.addView(contentFrame, 0, y, ViewGroup.LayoutParams.MATCH_PARENT,
                    getScreenHeight() - y, true);
        }
    }

    public void detachContent(ChatHead chatHead) {
        if (viewAdapter == null) {
            return;
        }
        @SuppressWarnings("unchecked")
        ChatHead<T> head = (ChatHead<T>) chatHead;
        viewAdapter.detachView(head.getKey(), head, contentFrame);
        contentFrame.removeAllViews();
    }

    public void hideContent() {
        container.removeView(contentFrame);
    }

    public int getHeadSize() {
        return (int) (HEAD_SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
