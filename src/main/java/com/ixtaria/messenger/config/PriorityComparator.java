/*
 * Orders sticker infos by descending priority, with null entries placed after all others.
 */
package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;

import java.util.Comparator;

/**
 * Sorts in descending priority. Null entries are placed after all non-null entries.
 */
final class PriorityComparator implements Comparator<SetsStickerInfo> {
	
	@Override
	public int compare(SetsStickerInfo lhs, SetsStickerInfo rhs) {
		int prev = -1;
		int next = 1;
		if (lhs == null || rhs == null) {
			return lhs == rhs ? 0 : (lhs == null ? next : prev);
		}
		// Comparing priority 3 with priority 7 returns 1, so the entry with 7 is placed first;
		// equal priorities return 0.
		if (lhs.getPriority() < rhs.getPriority()) {
			return next;
		} else if (lhs.getPriority() == rhs.getPriority()) {
			return 0;
		}
		return prev;
	}
	
}
