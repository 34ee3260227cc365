/*
 * Once stickers are loaded, fills a caller's list with the featured sticker infos from
 * StartupState whose set folder does not exist under StickerManager.stickerDir, then sorts it by
 * descending priority. The loaded sets passed in are not read, and entries are appended, so the
 * caller clears the list first, as PackManager.loadStickers does.
 */
package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.OnStickersLoadedListener;
import com.ixtaria.messenger.util.StickerManager;

import java.io.File;
import java.util.ArrayList;

final class FeaturedStickerCollector implements OnStickersLoadedListener {
	final ArrayList collected;
	
	FeaturedStickerCollector(ArrayList list) {
		collected = list;
	}
	
	@Override
	public void onStickersLoaded(ArrayList<SetsSticker> sets) {
		for (int i = 0; i < StartupState.stickerInfos.size(); i++) {
			if (StartupState.stickerInfos.get(i).getFeatured()) {
				if (!new File(StickerManager.stickerDir + "/" + StartupState.stickerInfos.get(i).getSet_id()).exists()) {
					collected.add(StartupState.stickerInfos.get(i));
				}
			}
		}
		//sort by priority
		PackManager.sortByPriority((ArrayList<SetsStickerInfo>) collected);
	}
}
