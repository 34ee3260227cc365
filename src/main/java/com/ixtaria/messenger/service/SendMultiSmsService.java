/*
 * Tracks a sent-status receiver for each outgoing SMS id. An event bus register command creates a
 * SendSmsStatusReceiver listening on SMS_SENT_ plus the id. Any status change for a tracked id
 * unregisters and drops its receiver, and onDestroy unregisters whatever is left. getInstance
 * exposes the instance set in onCreate.
 */
package com.ixtaria.messenger.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ixtaria.messenger.animation.property.AppService;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.receiver.SendSmsStatusReceiver;
import com.ixtaria.messenger.util.AppPrefs;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendMultiSmsService extends AppService {

	private static SendMultiSmsService instance;
    /**
     * sentReceivers and smsIds are parallel lists: index i of both belongs to the same SMS id.
     */
    private ArrayList<SendSmsStatusReceiver> sentReceivers = new ArrayList<>();
	private ArrayList<String> smsIds = new ArrayList<>();

	public static SendMultiSmsService getInstance() {
		return instance;
	}

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		try {
			// There is no isRegistered check here; a failed registration is only logged, and the
			// service then receives no events.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Receivers still waiting for a status are unregistered here, so none outlives the
		// service.
		for (SendSmsStatusReceiver sentReceiver : sentReceivers) {
			unregisterReceiver(sentReceiver);
		}
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * Register events are dropped while the detail activity runs; status changes are always
	 * handled so that tracked receivers are released.
	 */
	@Subscribe
	public void getEventBus(EventBusEntity eventBus) {
        if (!AppPrefs.isConversationDetailActivityRunning(SendMultiSmsService.this)
                || "on_change_status_outgoing_sms".equals(eventBus.getCommand())) {
            switch (eventBus.getCommand()) {
                case "on_register_new_receiver_outgoing_sms":
                    String id = eventBus.getSmsId();
                    sentReceivers.add(new SendSmsStatusReceiver());
                    smsIds.add(id);
                    registerReceiver(sentReceivers.get(sentReceivers.size() - 1), new IntentFilter("SMS_SENT_" + id));
                    break;
                // Any status, including Sent, releases the receiver, because no delivery receiver
                // is kept here.
                case "on_change_status_outgoing_sms":
                    // If the id is not tracked here, the event is ignored.
                    int position = -1;
                    for (int i = 0; i < smsIds.size(); i++) {
                        if (smsIds.get(i).equals(eventBus.getSmsId())) {
                            position = i;
                            break;
                        }
                    }
                    if (position < 0) {
                        break;
                    }
                    unregisterReceiver(sentReceivers.get(position));
                    sentReceivers.remove(position);
                    smsIds.remove(position);
                    break;
            }
        }
	}
}
