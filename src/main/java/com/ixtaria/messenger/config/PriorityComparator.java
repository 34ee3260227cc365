package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;

import java.util.Comparator;

/**
 * Sorts in descending priority. A null on either side returns -1, so the ordering is inconsistent
 * when nulls are present.
 */
final class PriorityComparator implements Comparator<SetsStickerInfo> {
	
	@Override
	public int compare(SetsStickerInfo lhs, SetsStickerInfo rhs) {
		int prev = -1;
		int next = 1;
		if (lhs == null || rhs == null) {
			return prev;
		}
		// A lower left priority returns 1, which places it after the right, e.g. priorities 5 and
		// 3 sort as 5, 3.
		if (lhs.getPriority() < rhs.getPriority()) {
			return next;
		} else if (lhs.getPriority() == rhs.getPriority()) {
			return 0;
		}
		return prev;
	}
	
}
