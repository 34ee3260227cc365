/*
 * Takes the SmsLoadTask result started in onResume and updates the list, the empty view and the
 * edit-mode check marks.
 */
package com.ixtaria.messenger.conversation;

import android.view.View;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsLoadListener;

import java.util.ArrayList;

class ConversationRefreshCallback implements SmsLoadListener {
  final ConversationFragment conversationFragment;

  ConversationRefreshCallback(ConversationFragment conversationFragment) {
    this.conversationFragment = conversationFragment;
  }

  @Override public void onSmsLoaded(ArrayList<SMS> smsArrayList) {
    try {
      // An empty result only swaps in the empty view, and conversations keeps its old entries.
      if (smsArrayList.size() == 0) {
        conversationFragment.conversationList.setVisibility(View.GONE);
        conversationFragment.emptyView.setVisibility(View.VISIBLE);
      } else {
        conversationFragment.conversationList.setVisibility(View.VISIBLE);
        conversationFragment.emptyView.setVisibility(View.GONE);
        conversationFragment.conversations.clear();
        conversationFragment.conversations.addAll(smsArrayList);
        // Re-ticks rows whose thread ids were saved in onPause, then empties the saved ids so they
        // apply to this reload only.
        if (conversationFragment.adapter.isEditMode()) {
          for (SMS sms : conversationFragment.conversations) {
            if (conversationFragment.pendingCheckedThreadIds.contains(sms.getThreadId())) {
              sms.setCheckEdit(true);
            }
          }
          conversationFragment.pendingCheckedThreadIds.clear();
        }
        conversationFragment.adapter.notifyDataSetChanged();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
