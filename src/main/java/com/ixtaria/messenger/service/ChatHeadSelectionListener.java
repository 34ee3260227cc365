package com.ixtaria.messenger.service;

import com.dorrilor.chatheadlib.ui.aa;
import com.dorrilor.chatheadlib.ui.p;

/**
 * Follows chat-head selection so ChatHeadService knows which arrangement is showing.
 */
class ChatHeadSelectionListener implements p<String> {
	final ChatHeadService service;

	ChatHeadSelectionListener(ChatHeadService service) {
		this.service = service;
	}

	@Override
	public void a(String id) {

	}

	@Override
	public void a(String id, boolean isSelected) {

	}

	@Override
	public void a(com.dorrilor.chatheadlib.ui.f previouslySelectedChatHead,
				  com.dorrilor.chatheadlib.ui.f newlySelectedChatHead) {
		service.currentChatHead = newlySelectedChatHead;
		// Choosing the main head clears the open conversation id, so incoming messages update head
		// images again.
		if (service.currentChatHead instanceof aa) {
			service.currentChatHeadId = null;
		}
	}

	@Override
	public void a(com.dorrilor.chatheadlib.ui.a_2 dragEventInfo) {

	}

	@Override
	public void b(com.dorrilor.chatheadlib.ui.a_2 dragEventInfo) {

	}
}
