/*
 * Runs the floating chat heads for incoming SMS and keeps send and delivery receivers for outgoing
 * ones. onCreate builds the window container, the head manager, both listeners and
 * ChatHeadViewAdapter, or stops the service when overlays are not allowed. onStartCommand then
 * either removes a head or passes a parcelled message and contact image to showIncomingMessage.
 * ChatHeadClickListener and ChatHeadSelectionListener write currentChatHeadId and currentChatHead,
 * and showIncomingMessage reads them. Event bus commands register per-SMS receivers, update
 * outgoing message text and collapse the heads.
 */
package com.ixtaria.messenger.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.ixtaria.messenger.animation.property.AppService;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.receiver.DeliverReceiver;
import com.ixtaria.messenger.receiver.SendSmsStatusReceiver;
import com.ixtaria.messenger.sticker.chathead.ChatHeadViewAdapter;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.PermissionUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.dorrilor.chatheadlib.ui.MinimizedArrangement;
import com.dorrilor.chatheadlib.ui.container.DefaultChatHeadManager;
import com.dorrilor.chatheadlib.ui.MaximizedArrangement;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

public class ChatHeadService extends AppService {

	private static final String TAG = ChatHeadService.class.getName();

	DefaultChatHeadManager<String> chatHeadManager;
	private com.dorrilor.chatheadlib.ui.container.WindowManagerContainer chatHeadContainer;
	private ChatHeadViewAdapter smsMessageHandler;

	// arrangement currently shown and the conversation whose chat head was clicked
	com.dorrilor.chatheadlib.ui.ChatHeadArrangement currentChatHead = null;
	String currentChatHeadId = null;

	/**
	 * sentReceivers, deliveryReceivers and smsIds are parallel lists: index i of each belongs to
	 * the same outgoing SMS id, so all three are added to and removed from together.
	 */
	private ArrayList<SendSmsStatusReceiver> sentReceivers = new ArrayList<>();

	private ArrayList<DeliverReceiver> deliveryReceivers = new ArrayList<>();
	private ArrayList<String> smsIds = new ArrayList<>();

	private void showMainChatHead() {
		chatHeadManager.setArrangement(MinimizedArrangement.class, null);
	}

	private void hideChatHead(String conversationId) {
		chatHeadManager.removeChatHead(conversationId, false);
	}

	private void updateChatHead(String conversationId, Bitmap image) {
		chatHeadManager.updateChatHeadImage(conversationId, image);
	}

	/**
	 * Heads are keyed by thread id. A null image array throws at decoding and lands in the catch,
	 * so nothing is shown for that message.
	 */
	private void showIncomingMessage(String conversationId, byte[] bitmapOfContact, SMS newMessage) {
		try {
			Bitmap image = BitmapFactory.decodeByteArray(bitmapOfContact, 0, bitmapOfContact.length);
			if (chatHeadManager.findChatHeadByKey(conversationId) == null) {
				// A first head needs an arrangement to live in, so the minimized row is set up
				// before the head is added.
				if (chatHeadManager.getActiveArrangement() == null) {
					chatHeadManager.setArrangement(MinimizedArrangement.class, null);
				}
				chatHeadManager.addChatHead(conversationId, image, false, true);
			} else {
				// The message belongs to the conversation the user opened. The panel content is
				// refreshed and the thread marked read only while the panel is expanded.
				if (currentChatHeadId != null && currentChatHeadId.equals(conversationId)) {
					if (currentChatHead instanceof MaximizedArrangement) {
						smsMessageHandler.updateMessage(newMessage);
						SmsHelper.runInBackground(this, conversationId);
					}
				} else {
					// Any other existing head gets the fresh contact image, and the message is
					// passed to the adapter.
					updateChatHead(conversationId, image);
					smsMessageHandler.updateMessage(newMessage);
				}
			}
			// With nothing open, or only the minimized row, this conversation's head is selected;
			// while a panel is expanded the user's current view is left alone.
			if (currentChatHead == null || (currentChatHead instanceof MinimizedArrangement)) {
				chatHeadManager.selectChatHead(chatHeadManager.findChatHeadByKey(conversationId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// The isRegistered check keeps a repeated onCreate from registering twice, which
			// EventBus rejects with EventBusException.
			if (!EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().register(this);
		} catch (EventBusException e) {
			e.printStackTrace();
		}
		if (PermissionUtils.canShowOverlay(this)) {
			try {
				chatHeadContainer = new com.dorrilor.chatheadlib.ui.container.WindowManagerContainer(ChatHeadService.this);
				chatHeadManager = new DefaultChatHeadManager<>(ChatHeadService.this, chatHeadContainer);
				chatHeadManager.setListener(new ChatHeadSelectionListener(this));
				chatHeadManager.setOnItemSelectedListener(new ChatHeadClickListener(this));
				smsMessageHandler = new ChatHeadViewAdapter(ChatHeadService.this);
				chatHeadManager.setViewAdapter(smsMessageHandler);
				// Returning here skips the fallback below, which marks the service as unusable.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null smsMessageHandler is the flag onStartCommand checks to stop the service on later
		// starts.
		smsMessageHandler = null;
		this.stopSelf();
	}

	@Override
	public void onDestroy() {
		try {
			if (EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().unregister(this);
		} catch (EventBusException e) {
			e.printStackTrace();
		}
		try {
			for (SendSmsStatusReceiver sentReceiver : sentReceivers) {
				unregisterReceiver(sentReceiver);
			}
			for (DeliverReceiver deliveryReceiver : deliveryReceivers) {
				unregisterReceiver(deliveryReceiver);
			}
			// When overlays were not allowed, chatHeadContainer is still null; the resulting
			// exception is caught by the general catch, so super.onDestroy() still runs.
			chatHeadContainer.destroy();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every path returns START_STICKY, so the system may restart a killed service with a null
		// intent, which the next check tolerates.
		if (smsMessageHandler == null) {
			this.stopSelf();
			return START_STICKY;
		}

		if (intent == null) {
			return START_STICKY;
		}

		try {

			String remove_ChatHead = intent.getStringExtra("remove_chathead");

			// A removal request takes precedence: when the remove_chathead extra is set, any
			// message in the same intent is ignored.
			if (remove_ChatHead != null && !remove_ChatHead.isEmpty()) {
				hideChatHead(remove_ChatHead);
				return START_STICKY;
			}

			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				SMS message = bundle.getParcelable("bundle_message_t0_floating_chat");
				byte[] bitmap = bundle.getByteArray("bundle_image_to_floating_chat");
				if (message != null) {
					// The thread id is the head key, so all messages from one thread share a head.
					showIncomingMessage(message.getThreadId(), bitmap, message);
				}
			}
			return START_STICKY;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only after an exception while handling the intent.
		this.stopSelf();
		return START_STICKY;
	}

	@Subscribe
	public void getEventBus(EventBusEntity eventBus) {
		switch (eventBus.getCommand()) {
			// Each outgoing SMS gets its own pair of receivers on actions suffixed by its id. For
			// example, id 42 listens on SMS_SENT_42 and SMS_DELIVERED_42.
			case "on_register_new_receiver_outgoing_sms":
				String id = eventBus.getSmsId();
				sentReceivers.add(new SendSmsStatusReceiver());
				deliveryReceivers.add(new DeliverReceiver());
				smsIds.add(id);
				registerReceiver(sentReceivers.get(sentReceivers.size() - 1), new IntentFilter("SMS_SENT_" + id));
				registerReceiver(deliveryReceivers.get(deliveryReceivers.size() - 1), new IntentFilter("SMS_DELIVERED_" + id));
				break;

			case "on_change_status_outgoing_sms":
				// The adapter's text is updated for every status, including statuses that release
				// no receivers.
				smsMessageHandler.updateText(eventBus.getSmsId(), eventBus.getStatusLastOutgoingSMS());
				// When no id matches, position stays -1 and no receivers are unregistered.
				int position = -1;
				switch (eventBus.getStatusLastOutgoingSMS()) {
					// Sent keeps the receivers for the delivery report that follows.
					case "Delivered":
					case "Deliver canceled":
						for (int i = 0; i < smsIds.size(); i++) {
							if (smsIds.get(i).equals(eventBus.getSmsId())) {
								position = i;
								break;
							}
						}
						if (position < 0) break;
						unregisterReceiver(sentReceivers.get(position));
						unregisterReceiver(deliveryReceivers.get(position));
						sentReceivers.remove(position);
						deliveryReceivers.remove(position);
						smsIds.remove(position);
						break;
					// Same cleanup as a delivery report; any other status leaves the receivers registered.
					case "Send failure":
						for (int i = 0; i < smsIds.size(); i++) {
							if (smsIds.get(i).equals(eventBus.getSmsId())) {
								position = i;
								break;
							}
						}
						if (position < 0) break;
						unregisterReceiver(sentReceivers.get(position));
						unregisterReceiver(deliveryReceivers.get(position));
						sentReceivers.remove(position);
						deliveryReceivers.remove(position);
						smsIds.remove(position);
						break;
				}
				break;

			case "onew_message_outgoing_conversation":
				ActivityUtils.notifyOutgoingMessage(this);
				smsMessageHandler.updateMessage(eventBus.getConversation());
				break;
			case "on_collapse_floating":
				showMainChatHead();
				break;
		}
	}
}
