package com.ixtaria.messenger.config;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import cn.pedant.sweetalert.MydialogComplete;

import com.ixtaria.messenger.entity.SetsSMSForm;
import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.SmsFormFiles;
import com.ixtaria.messenger.util.StickerLoadTask;
import com.ixtaria.messenger.util.StickerManager;
import com.talk.ms.tk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * This class wraps the model objects of this app
 * It provides utility methods for controlling SMS forms and stickers
 */
public class PackManager {
	
	/**
	 * Singleton object
	 */
	private static PackManager instance;
	/**
	 * List of available packs of stickers
	 */
	private ArrayList<SetsSticker> stickers;
	/**
	 * List of available packs of sms forms,
	 */
	private ArrayList<SetsSMSForm> smsForms;
	/**
	 * Featured sticker packs that are not downloaded yet, sorted by priority.
	 */
	private ArrayList<SetsStickerInfo> stickerInfos;
	
	public PackManager() {
		stickerInfos = new ArrayList<>();
		smsForms = new ArrayList<>();
		stickers = new ArrayList<>();
	}
	
	
	/**
	 * Get this class's singleton instance
	 */
	public static PackManager getInstance() {
		// The check is not synchronized, so two threads calling this at once can each build their
		// own instance.
		if (instance == null) {
			instance = new PackManager();
		}
		return instance;
	}
	
	//utility method for showing a download complete dialog
	public static void showDownloadComplete(Context context, String contentText, String type) {
		// The context must be an Activity; any other Context type makes this cast throw
		// ClassCastException. Nothing is shown while the activity is finishing.
		if (!((Activity) (context)).isFinishing()) {
			MydialogComplete dialog = new MydialogComplete(context, type);
			dialog.setTitleText(context.getResources().getString(R.string.download_complete));
			dialog.setContentText(contentText);
			dialog.setConfirmText(context.getString(R.string.ok));
			dialog.setConfirmClickListener(new DismissClickListener(dialog));
			dialog.show();
		}
	}

	/**
	 * Load list of SmsForms from local storage to memory
	 *
	 * @param smsForms the list that will receive sms form data
	 */
	static void loadSmsForms(ArrayList<SetsSMSForm> smsForms) {
		// The list is cleared before loading, so a missing or unreadable directory leaves it empty
		// rather than stale.
		smsForms.clear();
		
		File smsRootDir = new File(SmsFormFiles.SMS_FORM_DIR);
		File[] setsSms = smsRootDir.listFiles();
		
		// listFiles returns null when the directory is absent or unreadable, which leaves the list
		// empty.
		if (setsSms != null) {
			for (File sms : setsSms) {
				if (sms.isDirectory()) {
					// A pack is accepted only if its folder holds a database named after the
					// folder, e.g. "abc/abc.sqlite".
					if (new File(sms.getPath() + "/" + sms.getName() + ".sqlite").exists()) {
						try {
							SetsSMSForm smsForm = new SetsSMSForm(sms.getName(),
							                                      SmsFormFiles.readSmsForm(
									                                      sms.getPath() + "/" +
									                                      sms.getName() + ".sqlite", sms.getName()));
							smsForms.add(smsForm);
						} catch (NullPointerException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}


	/**
	 * Load sticker information from local storage data to set's list
	 */
	static void loadStickers(Context context, ArrayList<SetsSticker> stickers, ArrayList<SetsStickerInfo> stickerInfos) {
		// The featured list is filled later by the task's listener, so it stays empty until that
		// task finishes.
		stickerInfos.clear();
		//add default history tab, with null content
		SetsSticker defaultSticker = new SetsSticker("STICKER_HISTORY", null, null);
		stickers.clear();
		stickers.add(defaultSticker);
		//add an empty entry after the history tab
		stickers.add(null);
		stickers.addAll(StickerManager.loadSetsStickers(context));
		// The featured list is filled asynchronously, so it may still be empty when the startup
		// callback fires.
		StickerLoadTask loadTask = new StickerLoadTask(context, new FeaturedStickerCollector(stickerInfos));
		loadTask.execute();
	}
	
	/**
	 * A utility method for sorting a list of featured sticker packs by their priority.
	 * Sticker sets with higher priority will be placed at the top of the list.
	 */
	static synchronized void sortByPriority(ArrayList<SetsStickerInfo> stickerInfoArrayList) {
		try {
			// Any exception from the comparator or list is swallowed, which leaves the list in its
			// current order.
			Collections.sort(stickerInfoArrayList, new PriorityComparator());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Retrieve latest data about stickers and sms forms.
	 * If callback is not null, it will be notified when the process is complete.
	 */
	public void refresh(Context context, StartupCallback callback) {
		
		// A null callback is replaced by one that does nothing, so the task never has to check for
		// null.
		if (callback == null) {
			new StartupLoadTask(context, stickers, smsForms, stickerInfos, new NoOpCallback(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new StartupLoadTask(context, stickers, smsForms, stickerInfos, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}
	
	/**
	 * Get the available list of sticker packs.
	 */
	public ArrayList<SetsSticker> getStickers() {
		// These getters return the live lists that the background loaders clear and refill, not
		// copies.
		return stickers;
	}
	
	/**
	 * Get the available list of sms forms.
	 */
	public ArrayList<SetsSMSForm> getSmsForms() {
		return smsForms;
	}
	
	/**
	 * Get the available list of featured sticker sets
	 */
	public ArrayList<SetsStickerInfo> getStickerInfos() {
		return stickerInfos;
	}
	
	/**
	 * Returns the asset paths of the download tab icons.
	 */
	
	public ArrayList<String> getIconPaths() {
		ArrayList<String> iconPaths = new ArrayList<>();
		// The icon names run from ic_0 to ic_25, giving 26 paths.
		for (int i = 0; i < 26; i++) {
			iconPaths.add("animImage/download_icon_tab/ic_" + i + ".png");
		}
		return iconPaths;
	}
	
	/**
	 * Clears the resources used by this class.
	 */
	public void clear() {
		// After this call, getInstance builds a fresh manager, and the getters of this instance
		// return null.
		instance = null;
		smsForms = null;
		stickers = null;
		stickerInfos = null;
	}
	
}
