package com.ixtaria.messenger.config;

import android.os.Environment;

public class StoragePaths {
	//folder storing the app's files on external storage
	public static final String ROOT_DIR =
			Environment.getExternalStorageDirectory() + "/IxtaRia";
	
	
	/**
	 * The directories are computed once, when the class is loaded.
	 */
	public static final String VOICE_DIR = ROOT_DIR + "/Voice";
	public static final String IMAGE_DIR = ROOT_DIR + "/Image";
}
