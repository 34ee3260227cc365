/*
 * Takes the SmsLoadTask result after an incoming-message event and refills the fragment's
 * conversations list in place.
 */
package com.ixtaria.messenger.conversation;

import android.view.View;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.task.SmsLoadListener;

import java.util.ArrayList;

class ConversationListCallback implements SmsLoadListener {
  final ConversationFragment conversationFragment;

  ConversationListCallback(ConversationFragment conversationFragment) {
    this.conversationFragment = conversationFragment;
  }

  @Override public void onSmsLoaded(ArrayList<SMS> smsArrayList) {
    try {
      // The list is shown and the empty view hidden before the result is checked. An empty result
      // therefore still hides the empty view, and a null result keeps the old rows.
      conversationFragment.conversationList.setVisibility(View.VISIBLE);
      conversationFragment.emptyView.setVisibility(View.GONE);
      if (smsArrayList != null && conversationFragment.conversations != null) {
        conversationFragment.conversations.clear();
        conversationFragment.conversations.addAll(smsArrayList);
        conversationFragment.adapter.notifyDataSetChanged();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
