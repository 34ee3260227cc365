package com.ixtaria.messenger.config;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.StickerManager;

import java.io.File;
import java.util.ArrayList;

/**
 * A task that handles sticker loading.
 *
 */

public class LoadStickersTask extends AsyncTask<Context, Void, Void> {
	
	/**
	 * Whether the task is running or not.
	 */
	private boolean running = true;
	private LoadCallback callback;
	private ArrayList<SetsSticker> stickers;
	private ArrayList<SetsStickerInfo> stickerInfos;
	
	public LoadStickersTask(ArrayList<SetsSticker> stickers, ArrayList<SetsStickerInfo> stickerInfos, LoadCallback callback) {
		this.running = true;
		this.callback = callback;
		this.stickers = stickers;
		this.stickerInfos = stickerInfos;
	}
	
	@Override
	protected Void doInBackground(Context... params) {
		// Both lists are cleared on the worker thread while the UI may be reading them through
		// PackManager.
		stickers.clear();
		stickerInfos.clear();
		//add default history tab, with null content
		SetsSticker defaultSticker = new SetsSticker("STICKER_HISTORY", null,null);
		stickers.add(defaultSticker);
		//add an empty entry after the history tab
		stickers.add(null);
		stickers.addAll(StickerManager.loadSetsStickers(params[0]));
		for (int i = 0; i < StartupState.stickerInfos.size(); i++) {
			if (StartupState.stickerInfos.get(i).getFeatured()) {
				if (!new File(StickerManager.stickerDir + "/" + StartupState.stickerInfos.get(i).getSet_id()).exists()) {
					stickerInfos.add(StartupState.stickerInfos.get(i));
				}
			}
			// running is never set to false in this class, so the loop always runs to the end.
			if (!running) {
				break;
			}
		}
		//sort by priority
		PackManager.sortByPriority(stickerInfos);
		return null;
	}
	
	/**
	 * Called when loading is finished.
	 */
	@Override
	protected void onPostExecute(Void aVoid) {
		// The callback runs on the main thread after the background work completes.
		if (callback != null) {
			callback.onComplete();
		}
	}
}
