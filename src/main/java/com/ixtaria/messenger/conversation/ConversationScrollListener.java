/*
 * Hides the keyboard when the user starts dragging the conversation list, and posts an EventBus
 * event each time the scroll direction flips.
 */
package com.ixtaria.messenger.conversation;

import android.support.v7.widget.RecyclerView;

import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

class ConversationScrollListener extends RecyclerView.OnScrollListener {
  final ConversationFragment conversationFragment;

  ConversationScrollListener(ConversationFragment conversationFragment) {
    this.conversationFragment = conversationFragment;
  }

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
      // Only a focused search field is cleared, so a drag while the field has no focus leaves the
      // keyboard alone.
      if (conversationFragment.searchInput.isFocused()) {
        conversationFragment.searchInput.clearFocus();
        KeyboardUtils.hideKeyboard(conversationFragment.activity);
      }
    }
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // The flag turns a stream of scroll steps into one event per change of direction. For dy
    // values 5, 8 and -3, only 5 posts the up event and only -3 posts the down event.
    if (dy > 0
        && !conversationFragment.listScrolledUp) {
      conversationFragment.listScrolledUp = true;
      EventBus.getDefault().post(new EventBusEntity("on_scroll_up_conversation_list"));
    } else if (dy < 0
        && conversationFragment.listScrolledUp) {
      conversationFragment.listScrolledUp = false;
      EventBus.getDefault().post(new EventBusEntity("on_scroll_down_conversation_list"));
    }
  }
}
