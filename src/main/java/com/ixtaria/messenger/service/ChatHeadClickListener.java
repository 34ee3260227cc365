package com.ixtaria.messenger.service;

import com.ixtaria.messenger.util.SmsHelper;
import com.dorrilor.chatheadlib.ui.ChatHead;
import com.dorrilor.chatheadlib.ui.OnItemSelectedListener;

class ChatHeadClickListener implements OnItemSelectedListener<String> {
	final ChatHeadService service;

	ChatHeadClickListener(ChatHeadService service) {
		this.service = service;
	}

	/**
	 * Opens a conversation: loads its messages in the background, records the id and shows its
	 * arrangement.
	 */
	@Override
	public boolean onChatHeadSelected(String conversationId,
									   ChatHead dragEventInfo) {
		SmsHelper.runInBackground(service, conversationId);
		service.currentChatHeadId = conversationId;
		service.chatHeadManager.updateChatHeadImage(conversationId, service.chatHeadManager.getChatHeadImage(conversationId));
		// Returns false; what this value means to the chat-head library is not visible here.
		return false;
	}
}
