/*
 * Service with no behaviour beyond AppService's; binding returns null, so clients cannot bind to
 * it.
 */
package com.ixtaria.messenger.service;

import android.content.Intent;
import android.os.IBinder;

import com.ixtaria.messenger.animation.property.AppService;

public class SetDefaultAppService extends AppService {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
