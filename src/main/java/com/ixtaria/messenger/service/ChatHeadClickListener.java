package com.ixtaria.messenger.service;

import com.ixtaria.messenger.util.SmsHelper;
import com.dorrilor.chatheadlib.ui.r;

class ChatHeadClickListener implements r<String> {
	final ChatHeadService service;

	ChatHeadClickListener(ChatHeadService service) {
		this.service = service;
	}

	/**
	 * Opens a conversation: loads its messages in the background, records the id and shows its
	 * arrangement.
	 */
	@Override
	public boolean a(String conversationId,
									   com.dorrilor.chatheadlib.ui.a_2 dragEventInfo) {
		SmsHelper.runInBackground(service, conversationId);
		service.currentChatHeadId = conversationId;
		service.chatHeadManager.a(conversationId, service.chatHeadManager.b(conversationId));
		// Returns false; what this value means to the chat-head library is not visible here.
		return false;
	}
}
