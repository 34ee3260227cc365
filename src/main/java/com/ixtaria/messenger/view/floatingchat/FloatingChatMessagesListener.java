/*
 * Receives the messages loaded for the thread and refreshes the floating chat view: the loading
 * bar is hidden, then either the list is filled or the empty-state text is shown.
 */
package com.ixtaria.messenger.view.floatingchat;

import android.os.Build;
import android.view.View;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsThreadLoadListener;
import com.ixtaria.messenger.util.SmsHelper;

import java.util.ArrayList;

class FloatingChatMessagesListener implements SmsThreadLoadListener {

  final FloatingChatView view;

  FloatingChatMessagesListener(FloatingChatView view) {
    this.view = view;
  }

  @Override
  public void onMessagesLoaded(ArrayList<SMS> messages) {
    view.loadingBar.setVisibility(View.GONE);
    if (messages.size() > 0) {
      view.messageList.setVisibility(View.VISIBLE);
      view.emptyText.setVisibility(View.GONE);
      try {
        // The list is refilled in place rather than replaced because the adapter was built with
        // this same list object.
        view.messages.clear();
        view.messages.addAll(messages);
        if (view.messageAdapter != null) {
          view.messageAdapter.notifyDataSetChanged();
        }

        // The last element is the newest, so its id becomes the shared last message id; the index
        // is valid because the size check above guarantees at least one element.
        SmsHelper.lastMessageId = view.messages.get(view.messages.size() - 1).getId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          view.messageList.startLayoutAnimation();
        }
        SmsHelper.runInBackground(view.context, view.threadId);

        view.messageList.getLayoutManager().scrollToPosition(view.messages.size() + 1);

        // Restores the saved draft for this thread, which also triggers afterTextChanged and so
        // updates the send button and counter.
        view.inputField.setText(SmsHelper.getDraft(view.context, view.threadId));
      } catch (Exception e) {
        e.printStackTrace();
      }

    } else {
      view.messageList.setVisibility(View.GONE);
      view.emptyText.setVisibility(View.VISIBLE);
    }
  }
}
