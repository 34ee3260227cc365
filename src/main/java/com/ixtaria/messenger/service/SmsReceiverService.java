package com.ixtaria.messenger.service;

import android.content.Intent;

import com.ixtaria.messenger.animation.property.AppService;

/**
 * Keeps the app's process running so incoming SMS are handled; Android restarts it when it is
 * killed.
 */
public class SmsReceiverService extends AppService {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

}
