package com.ixtaria.messenger.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.ImageUtils;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Taps and long presses on a message row. In selection mode a tap checks or unchecks the message;
 * otherwise a tap on the image opens it full screen. A long press starts selection mode with the
 * pressed message checked.
 */
class MessageClickListener implements View.OnClickListener, View.OnLongClickListener {

    final MessageAdapter adapter;
    final MessageViewHolder holder;
    final ImageView checkIcon;
    final ImageView messageImage;

    MessageClickListener(MessageAdapter adapter, MessageViewHolder holder, ImageView checkIcon,
                         ImageView messageImage) {
        this.adapter = adapter;
        this.holder = holder;
        this.checkIcon = checkIcon;
        this.messageImage = messageImage;
    }

    /**
     * Takes the taps and long presses of the given views of the row.
     */
    void listenTo(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
    }

    /**
     * The message of the row, or null for a stale position; adapter position 0 is the header.
     */
    private SMS currentMessage() {
        int index = holder.getLayoutPosition() - 1;
        if (index < 0 || index >= adapter.messages.size()) {
            return null;
        }
        return adapter.messages.get(index);
    }

    private void toggleCheck(SMS sms) {
        boolean checked = !sms.isCheckEdit();
        sms.setCheckEdit(checked);
        checkIcon.setImageResource(checked ? R.drawable.ic_checked : R.drawable.ic_check);
        // The floating chat shows the list without a selection listener.
        if (adapter.callback != null) {
            adapter.callback.updateSelectionCount(checked);
        }
    }

    @Override
    public void onClick(View view) {
        SMS sms = currentMessage();
        if (sms == null) {
            return;
        }
        if (adapter.selectionMode) {
            toggleCheck(sms);
        } else if (view == messageImage) {
            // An MMS image is shown from its bitmap, a linked image from its downloaded file.
            Bitmap bitmap = sms.getImageMms();
            String path = bitmap != null ? null
                    : StoragePaths.IMAGE_DIR + "/" + ImageUtils.extractImageKey(sms.getBody());
            EventBus.getDefault().post(new EventBusEntity(EventBusEntity.ON_SHOW_FULL_IMAGEVIEW, bitmap, path));
        }
    }

    @Override
    public boolean onLongClick(View view) {
        SMS sms = currentMessage();
        // Once selection mode is on, a long press is left to the tap; the floating chat, which has
        // no selection listener, has no selection mode.
        if (sms == null || adapter.selectionMode || adapter.callback == null) {
            return false;
        }
        EventBus.getDefault().post(new EventBusEntity(EventBusEntity.ON_LONGCLICK_EDIT_DETAIL_CONVERSATION));
        if (!sms.isCheckEdit()) {
            toggleCheck(sms);
        }
        return true;
    }
}
