/*
 * Passed to PackManager.refresh when the startup response is present; on completion it starts both
 * background tasks, subscribes to a messaging topic named after the package, fetches remote
 * config, registers an ads test device and then posts DelayedInitRunnable.
 */
package com.ixtaria.messenger.activity;

import android.os.Handler;

import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.config.StartupCallback;

class InitCompleteCallback implements StartupCallback {


	final StartAppsCallback parent;


	InitCompleteCallback(StartAppsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onComplete() {
		parent.activity.runFirstBackgroundTask();
		parent.activity.runSecondBackgroundTask();

		com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(parent.activity.getPackageName());
		RemoteConfig.getInstance().fetchConfig(parent.activity);

		com.facebook.ads.AdSettings.addTestDevice("YOUR_FACEBOOK_ADS_ID");
		new Handler().postDelayed(new DelayedInitRunnable(this), 100);
	}


}
