/*
 * Runs on a background thread to delete downloaded SMS forms that the server marks as not
 * activated, then reloads the sticker and SMS form lists through PackManager's static loaders, and
 * finally notifies the callback on the main thread. The lists are passed in by reference and
 * filled in place, so whoever holds them, such as PackManager, sees the new contents.
 */
package com.ixtaria.messenger.config;

import android.content.Context;
import android.os.AsyncTask;

import com.ixtaria.messenger.entity.SetsSMSForm;
import com.ixtaria.messenger.entity.SetsSticker;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.util.FileUtils;
import com.ixtaria.messenger.util.SmsFormFiles;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This a background worker for loading downloaded sticker sets and sms forms.
 */

public class StartupLoadTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Held weakly so the task does not keep a context alive; get() returns null once the context
	 * has been collected.
	 */
	private WeakReference<Context> contextRef;
	private ArrayList<SetsSticker> stickers;
	private ArrayList<SetsSMSForm> smsForms;
	private ArrayList<SetsStickerInfo> stickerInfos;
	private StartupCallback callback;
	
	StartupLoadTask(Context context, ArrayList<SetsSticker> stickers,
	                ArrayList<SetsSMSForm> smsForms, ArrayList<SetsStickerInfo> stickerInfos, StartupCallback callback) {
		this.contextRef = new WeakReference<>(context);
		this.stickers = stickers;
		this.smsForms = smsForms;
		this.callback = callback;
		this.stickerInfos = stickerInfos;
	}

	@Override
	public Void doInBackground(Void... params) {
		Context context = contextRef.get();

		//delete downloaded sms forms that are not activated
		for (int i = 0; i < StartupState.smsFormInfos.size(); i++) {
			// Only forms listed in the last start-app reply are checked, and folders with no entry
			// there are left alone.
			if (!StartupState.smsFormInfos.get(i).getActivated()) {
				File smsForm = new File(SmsFormFiles.SMS_FORM_DIR + "/" + StartupState.smsFormInfos.get(i).getSms_id());
				// The containment check keeps an id such as "../x", which resolves outside
				// SMS_FORM_DIR, from being deleted.
				if (isInsideDir(new File(SmsFormFiles.SMS_FORM_DIR), smsForm) && smsForm.exists()) {
					FileUtils.deleteRecursively(smsForm);
				}
			}
		}


		// The stickers are loaded before the SMS forms, and both finish before onPostExecute fires
		// the callback.
		PackManager.loadStickers(context, stickers, stickerInfos);
		PackManager.loadSmsForms(smsForms);
		return null;
	}

	/**
	 * Canonical paths resolve ".." and links. Requiring the base path plus a separator rejects the
	 * base directory itself and siblings such as "sms2" next to "sms". An IOException counts as
	 * outside.
	 */
	private static boolean isInsideDir(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		if (callback != null) {
			callback.onComplete();
		}
	}
}
