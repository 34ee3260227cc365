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
	 * A tap on a head: marks its thread read in the background and records the id; the library
	 * then opens the head's panel.
	 */
	@Override
	public boolean onChatHeadSelected(String conversationId,
									   ChatHead dragEventInfo) {
		SmsHelper.runInBackground(service, conversationId);
		service.currentChatHeadId = conversationId;
		service.chatHeadManager.updateChatHeadImage(conversationId, service.chatHeadManager.getChatHeadImage(conversationId));
		// false: not handled here, so the library goes on to open or fold the heads.
		return false;
	}
}
