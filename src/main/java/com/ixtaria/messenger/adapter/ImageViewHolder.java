package com.ixtaria.messenger.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtaria.messenger.view.MediaPlayerView;
import com.ixtaria.messenger.view.StickerView;
import com.talk.ms.tk.R;

/**
 * Row of a sent message: bubble with text, image, voice player or sticker, date header, time,
 * send status, failure mark and the selection check.
 */
public class ImageViewHolder extends MessageViewHolder {

    final MessageAdapter adapter;
    View bubble;
    ImageView messageImage;
    TextView messageText;
    MediaPlayerView voiceView;
    StickerView stickerView;
    TextView dateHeader;
    TextView timeText;
    ImageView checkIcon;
    TextView statusLabel;
    ImageView failedIcon;

    ImageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        bubble = itemView.findViewById(R.id.rll_item_out_message__bubble);
        messageImage = (ImageView) itemView.findViewById(R.id.imv_item_out_message__image);
        messageText = (TextView) itemView.findViewById(R.id.txv_item_out_message__content);
        voiceView = (MediaPlayerView) itemView.findViewById(R.id.mpv_item_out_message__voice);
        stickerView = (StickerView) itemView.findViewById(R.id.stv_item_out_message__sticker);
        dateHeader = (TextView) itemView.findViewById(R.id.txv_item_out_message__date);
        timeText = (TextView) itemView.findViewById(R.id.txv_item_out_message__time);
        checkIcon = (ImageView) itemView.findViewById(R.id.imv_item_out_message__check);
        statusLabel = (TextView) itemView.findViewById(R.id.txv_item_out_message__status);
        failedIcon = (ImageView) itemView.findViewById(R.id.imv_item_out_message__failed);

        // The listener reads the layout position when it fires, so a reused holder acts on its
        // current message.
        new MessageClickListener(adapter, this, checkIcon, messageImage)
                .listenTo(itemView, bubble, messageText, messageImage);
    }

    public StickerView getStickerView() {
        return stickerView;
    }

    public ImageView getCheckView() {
        return checkIcon;
    }
}
