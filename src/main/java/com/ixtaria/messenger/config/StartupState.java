package com.ixtaria.messenger.config;

import android.support.v4.util.Pair;

import com.talk.ms.tk.R;
import com.ixtaria.messenger.entity.entity_service.start_app.Banner;
import com.ixtaria.messenger.entity.entity_service.start_app.PurchaseInfo;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsSMSFormInfo;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;

import java.util.ArrayList;

/**
 * This class contains info related to app startup process.
 * It stores the cached start app response and the data taken from it.
 */
public class StartupState {
	
	/**
	 * The start app response retrieved from remote server.
	 */
	public static StartAppsResponse startAppsResponse = null;
	
	/**
	 * The flags and counter below are plain statics with no synchronization.
	 */
	public static boolean started;
	
	public static boolean ready = false;
	
	public static boolean loading = false;
	
	/**
	 * The purchase info starts as an object built from null, so it is never a null reference.
	 */
	public static PurchaseInfo purchaseInfo = new PurchaseInfo(null);
	/**
	 * List of available sms forms info.
	 */
	public static ArrayList<SetsSMSFormInfo> smsFormInfos = new ArrayList<>();
	/**
	 * List of available sticker sets info.
	 */
	public static ArrayList<SetsStickerInfo> stickerInfos = new ArrayList<>();
	
	/**
	 * List of featured sticker sets info
	 */
	public static ArrayList<SetsStickerInfo> featuredStickers = new ArrayList<>();
	
	/**
	 * List of banners retrieved from data
	 */
	public static ArrayList<Banner> banners = new ArrayList<>();
	
	public static int counter = 0;
	
	
	//tab set id corresponding with tab sets
	public static ArrayList<Pair<String, Integer>> pairs = new ArrayList<>();
	
	//icons
	public static final int[] iconResIds = {R.color.avatar_color_1, R.color.avatar_color_2
			, R.color.avatar_color_3, R.color.avatar_color_4, R.color.avatar_color_5, R.color.avatar_color_6
			, R.color.avatar_color_7, R.color.avatar_color_8, R.color.avatar_color_9, R.color.avatar_color_10
			, R.color.avatar_color_11, R.color.avatar_color_12};
	
}
