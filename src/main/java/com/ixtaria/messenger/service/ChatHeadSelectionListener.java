/*
 * Mirrors the chat-head library's arrangement changes into ChatHeadService's currentChatHead.
 * showIncomingMessage reads that field to decide whether to refresh an open panel and whether to
 * select a head. The add, remove and animation callbacks do nothing.
 */
package com.ixtaria.messenger.service;

import com.dorrilor.chatheadlib.ui.ChatHead;
import com.dorrilor.chatheadlib.ui.ChatHeadArrangement;
import com.dorrilor.chatheadlib.ui.ChatHeadListener;
import com.dorrilor.chatheadlib.ui.MinimizedArrangement;

class ChatHeadSelectionListener implements ChatHeadListener<String> {
	final ChatHeadService service;

	ChatHeadSelectionListener(ChatHeadService service) {
		this.service = service;
	}

	@Override
	public void onChatHeadAdded(String id) {

	}

	@Override
	public void onChatHeadRemoved(String id, boolean isSelected) {

	}

	@Override
	public void onChatHeadArrangementChanged(ChatHeadArrangement previouslySelectedChatHead,
				  ChatHeadArrangement newlySelectedChatHead) {
		service.currentChatHead = newlySelectedChatHead;
		// Folding to the minimized row means no conversation panel is open, so the clicked
		// conversation id is forgotten.
		if (service.currentChatHead instanceof MinimizedArrangement) {
			service.currentChatHeadId = null;
		}
	}

	@Override
	public void onChatHeadAnimateEnd(ChatHead dragEventInfo) {

	}

	@Override
	public void onChatHeadAnimateStart(ChatHead dragEventInfo) {

	}
}
