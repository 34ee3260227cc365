/*
 * Serves as the avatar loader's callback: the message, its text and the tap action are fixed at
 * construction, and all the work happens in onAvatarLoaded, which picks a channel by the sound
 * setting, builds and posts the notification, then optionally hands the message and picture to
 * ChatHeadService.
 */
package com.ixtaria.messenger.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.service.ChatHeadService;
import com.ixtaria.messenger.task.AvatarLoadListener;
import com.talk.ms.tk.R;

import java.io.ByteArrayOutputStream;

/**
 * Posts the incoming-message notification once the sender's avatar has loaded, with the quick
 * reply action. The notification id is the thread id, which the conversation screen cancels. With
 * floating chat on and the overlay allowed, the message also goes to the chat heads.
 */
class SmsNotifier implements AvatarLoadListener {
    private static final String CHANNEL_ID = "incoming_sms";
    private static final String SILENT_CHANNEL_ID = "incoming_sms_silent";

    private final SMS sms;
    private final Context context;
    private final String content;
    private final PendingIntent contentIntent;

    SmsNotifier(SMS sms, Context context, String content, PendingIntent contentIntent) {
        this.sms = sms;
        this.context = context;
        this.content = content;
        this.contentIntent = contentIntent;
    }

    @Override
    public void onAvatarLoaded(Bitmap bitmap) {
        // The thread id string must parse as an int; a non-numeric id throws NumberFormatException
        // here before anything is posted. Posting again with the same id replaces the
        // conversation's earlier notification.
        int id = Integer.parseInt(sms.getThreadId());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 the channel's sound is the notification's, so sound off takes a silent channel.
        boolean sound = AppPrefs.isSound(context);
        String channelId = sound ? CHANNEL_ID : SILENT_CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its sound unchanged, which is why
            // sound on and sound off use separate channel ids rather than one channel whose sound
            // is switched.
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
            if (!sound) {
                channel.setSound(null, null);
            }
            manager.createNotificationChannel(channel);
        }
        // A sender without a contact name is shown by number.
        String title = sms.getName() != null ? sms.getName() : sms.getNumber();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(bitmap)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .addAction(SmsHelper.createReplyAction(context, sms, id, sms.getNumber()));
        // Only sound on adds the default notification tone; sound off leaves the builder silent.
        if (sound) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        manager.notify(id, builder.build());

        if (AppPrefs.isFloatingEnabled(context) && PermissionUtils.canShowOverlay(context)) {
            Intent intent = new Intent(context, ChatHeadService.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bundle_message_t0_floating_chat", sms);
            // The avatar may be null; the chat head then gets no picture bytes and the bundle
            // holds only the message.
            if (bitmap != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 is ignored by PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                bundle.putByteArray("bundle_image_to_floating_chat", stream.toByteArray());
            }
            intent.putExtras(bundle);
            context.startService(intent);
        }
    }
}
