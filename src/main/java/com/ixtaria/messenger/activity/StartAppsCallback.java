/*
 * Receives the startup response for MainActivity and sets up billing, packs and messaging topics
 * from it. With a response, it stores the purchase info, builds the BillingProcessor with the
 * purchase public key, refreshes packs through InitCompleteCallback, may download one sticker set
 * and subscribes to the user's country topic. With null, it calls initData first, refreshes
 * through InitFailureCallback and builds billing with a null key.
 */
package com.ixtaria.messenger.activity;

import android.text.TextUtils;

import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.config.StartAppsListener;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.StickerManager;

import java.io.File;

class StartAppsCallback implements StartAppsListener {

	final MainActivity activity;


	StartAppsCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(StartAppsResponse response) {

		if (response != null) {

			StartupState.purchaseInfo = response.getPurchaseInfo();

			String key = null;
			// A response without purchase info leaves key null, the same as in the failure branch.
			if (StartupState.purchaseInfo != null) {
				key = StartupState.purchaseInfo.getPublicKey();
			}
			activity.billingProcessor = new com.anjlab.android.iab.v3.BillingProcessor(activity, key, activity);
			activity.billingProcessor.initialize();

			PackManager.getInstance().refresh(activity, new InitCompleteCallback(this));
			// The set downloads only when sticker infos exist, its folder is missing and the
			// network type is not 0.
			if (StartupState.stickerInfos.size() > 0 && !new File(StickerManager.stickerDir + "/st_011").exists() && NetworkUtils
					.getNetworkType(activity) != 0) {
				StickerManager.downloadStickerSet(activity, "http://cdn.example/stickers/cutegoat/st_011.zip", "st_011",
						"http://cdn.example/stickers/cutegoat/lv_1.png");
			}

			if (!TextUtils.isEmpty(response.getUserInfo().getCountry())) {
				com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(response.getUserInfo().getCountry());
			}

		} else {

			activity.initData();

			PackManager.getInstance().refresh(activity, new InitFailureCallback(this));

			activity.billingProcessor = new com.anjlab.android.iab.v3.BillingProcessor(activity, null, activity);
			activity.billingProcessor.initialize();
		}
	}


}
