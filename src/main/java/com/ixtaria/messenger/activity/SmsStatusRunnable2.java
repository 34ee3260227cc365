/*
 * Holds an EventBusEntity until it runs, then passes its last outgoing SMS status and SMS id to
 * PackManager.showDownloadComplete along with NewSMSActivity.
 */
package com.ixtaria.messenger.activity;

import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.entity.EventBusEntity;

class SmsStatusRunnable2 implements Runnable {

	final NewSMSActivity activity;
	final EventBusEntity entity;


	SmsStatusRunnable2(NewSMSActivity activity, EventBusEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void run() {
		PackManager.showDownloadComplete(activity, entity.getStatusLastOutgoingSMS(), entity.getSmsId());
	}


}
