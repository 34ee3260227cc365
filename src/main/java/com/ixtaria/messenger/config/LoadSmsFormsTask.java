/*
 * Rebuilds a list of SMS form packs that the caller owns, reading local storage on a background
 * thread, then notifies the callback on the main thread. A subdirectory of SMS_FORM_DIR counts
 * only if it holds a database named after it, which SmsFormFiles.readSmsForm reads.
 */
package com.ixtaria.messenger.config;

import android.os.AsyncTask;

import com.ixtaria.messenger.entity.SetsSMSForm;
import com.ixtaria.messenger.util.SmsFormFiles;

import java.io.File;
import java.util.ArrayList;

/**
 * A task that handles sms form loading.
 *
 */

public class LoadSmsFormsTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Whether the task is active or not.
	 */
	public boolean active = true;
	public SmsFormsCallback callback;
	private ArrayList<SetsSMSForm> smsForms;
	
	public LoadSmsFormsTask(ArrayList<SetsSMSForm> smsForms, SmsFormsCallback callback) {
		this.smsForms = smsForms;
		this.callback = callback;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// The caller's list is emptied first, so it stays empty if nothing is found.
		smsForms.clear();
		
		File smsRootDir = new File(SmsFormFiles.SMS_FORM_DIR);
		File[] setsSms = smsRootDir.listFiles();
		
		
		// listFiles returns null when the directory is missing or unreadable, and the list then
		// stays empty.
		if (setsSms != null) {
			for (File sms : setsSms) {
				if (sms.isDirectory()) {
					// For example, a folder "abc" is loaded only if "abc/abc.sqlite" exists.
					if (new File(sms.getPath() + "/" + sms.getName() + ".sqlite").exists()) {
						SetsSMSForm smsForm = new SetsSMSForm(sms.getName(),
						                                      SmsFormFiles.readSmsForm(
								                                      sms.getPath() + "/" +
								                                      sms.getName() + ".sqlite", sms.getName()));
						smsForms.add(smsForm);
					}
				}
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		if (callback != null) {
			callback.onComplete();
		}
	}
}
