/*
 * Supplies the rows of one conversation to a RecyclerView. Position 0 is a header, the last
 * position is a footer, and each position between shows messages[position - 1] as an incoming
 * bubble (type "1") or an outgoing bubble (every other type). A bind picks the content (MMS
 * bitmap, stored image, voice, sticker or linkified text). It groups neighbouring messages by
 * choosing the bubble shape, avatar and padding from the next message and a one-hour gap, and adds
 * date headers. Every holder bound at least once is recorded in animatedHolders, so
 * setSelectionMode can animate its check box in or out. Each message's checked state lives in its
 * SMS checkEdit flag.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtaria.messenger.animation.SlideAnimations;
import com.ixtaria.messenger.animation.TransitionAnimations;
import com.ixtaria.messenger.animation.AlphaAnimations;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.Sticker;
import com.ixtaria.messenger.util.DensityUtils;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.NumericUtils;
import com.ixtaria.messenger.util.StickerManager;
import com.ixtaria.messenger.util.TimeFormatUtils;
import com.ixtaria.messenger.util.VoiceMessageUtils;
import com.ixtaria.messenger.view.transform.CircleAvatarTransform;
import com.talk.ms.tk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends the raw RecyclerView.Adapter, so the overridden methods use the base ViewHolder type and
 * onBindViewHolder casts each holder to MessageViewHolder.
 */
public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * Used for resources and Glide requests, and by ImageLoadListener for its network check and
     * download.
     */
    Context context;
    ArrayList<SMS> messages;
    MessageListener callback;
    boolean compactMode;
    int anchorOffset, extraCount;
    /**
     * Shared across binds; a type other than 2 to 6 or 10 gets an empty status text.
     */
    private String statusText = "";
    /**
     * Loaded through Uri.parse only when avatarMode is BG_IMAGE.
     */
    private String avatarUri;
    /**
     * Every path through the constructor sets one of the three constants below, so 0 does not
     * remain after construction.
     */
    private int avatarMode = 0;
    /**
     * Values of avatarMode, compared with == in the constructor and in bindHolder.
     */
    private static final int BG_IMAGE = 0x01;
    private static final int EMPTY_IMAGE = 0x02;
    private static final int LABEL_AVATAR = 0x03;
    /**
     * Letter avatar used in LABEL_AVATAR mode. When it is null, that mode falls back to the
     * default avatar image.
     */
    private com.c.pie.PieDrawable avatarDrawable = null;
    private String contactName;
    boolean selectionMode = false;
    /**
     * Chooses between the two footer layouts in createHolder.
     */
    private boolean floatingFooter;
    /**
     * Used as a set: key and value are the same holder. getAnimatedHolders returns this map
     * itself, so callers share it.
     */
    private HashMap<RecyclerView.ViewHolder, RecyclerView.ViewHolder> animatedHolders =
            new HashMap<RecyclerView.ViewHolder, RecyclerView.ViewHolder>();
    /**
     * Taken from the first recorded holder's check icon in setSelectionMode. While it is 0, the
     * slides in slideInIncoming move only by check_slide_offset.
     */
    int checkWidth = 0;
    TextView headerView = null;
    boolean showHeader = true;

    /**
     * uri must not be null, because uri.equals is called on it. Passing an empty string means
     * there is no photo, and the mode then comes from contactName.
     */
    public MessageAdapter(Context context, ArrayList<SMS> messages,
                          boolean floatingFooter, String uri, String contactName, MessageListener l) {
        super();
        this.context = context;
        this.messages = messages;
        this.avatarUri = uri;
        this.callback = l;
        this.contactName = contactName;
        this.floatingFooter = floatingFooter;
        if (!uri.equals("")) {
            avatarMode = BG_IMAGE;
        }
        else {
            // The "+" is removed first, so a stored number such as "+4412345" is checked as
            // "4412345" and gets the default avatar.
            if (contactName == null || NumericUtils.isNumeric(contactName.replace("+", ""))) {
                // No usable name, only a number: show the default avatar
                avatarMode = EMPTY_IMAGE;
            }
            else {
                // Build a letter avatar from the first character of the name
                if (contactName.length() > 0) {
                    avatarMode = LABEL_AVATAR;
                    // The first character of the upper-cased name becomes the letter, e.g. "anna"
                    // gives "A". The colour is fixed here; updateAvatar can replace it later.
                    char firstName = contactName.toUpperCase().charAt(0);
                    avatarDrawable = new com.c.pie.PieDrawable();
                    com.c.pie.LetterSegment segment = new com.c.pie.LetterSegment()
                            .setTextColor(context.getResources().getColor(R.color.textcolor_white))
                            .setText(firstName + "")
                            .setColor(context.getResources().getColor(R.color.avatar_color_1));
                    avatarDrawable.addSegment(segment);
                } else {
                    // Reached for an empty name that NumericUtils does not count as numeric.
                    // BG_IMAGE then loads the empty avatarUri.
                    avatarMode = BG_IMAGE;
                }
            }
        }
    }

    /**
     * Loads a message's image from IMAGE_DIR under the key taken from the message body,
     * centre-cropped with rounded corners and with a half-size thumbnail first. The
     * ImageLoadListener starts a download when the file is missing, so a later bind of the same
     * message can load it. Only incoming rows call this.
     */
    private void loadAvatar(ImageView imageView, String url) {
        Glide.with(context)
                .load(StoragePaths.IMAGE_DIR + "/" + ImageUtils.extractImageKey(url))
                .thumbnail(0.5f)
                .animate(R.anim.alpha_in)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context,
                        context.getResources().getDimensionPixelSize(R.dimen.message_image_corner_radius),
                        0) })
                .listener(new ImageLoadListener(this, url))
                .placeholder(R.drawable.image_default)
                .error(R.drawable.image_error)
                .into(imageView);
    }

    /**
     * Changes only the uri. avatarMode stays as the constructor set it, so the new uri is used
     * only in BG_IMAGE mode, and only by rows bound after the call.
     */
    public void setAvatarUri(String mAvatarUri) {
        this.avatarUri = mAvatarUri;
    }

    /**
     * color is a colour resource id, because it is passed to getColor. The drawable is rebuilt,
     * but avatarMode is not changed, so it appears only in LABEL_AVATAR mode. With no name the
     * drawable becomes null, and bound rows then show the default avatar.
     */
    public void updateAvatar(int color) {
        if (contactName != null && contactName.length() > 0) {
            char firstName = contactName.toUpperCase().charAt(0);
            avatarDrawable = new com.c.pie.PieDrawable();
            com.c.pie.LetterSegment segment = new com.c.pie.LetterSegment()
                    .setTextColor(context.getResources().getColor(R.color.textcolor_white))
                    .setText(firstName + "")
                    .setColor(context.getResources().getColor(color));
            avatarDrawable.addSegment(segment);
        } else {
            avatarDrawable = null;
        }
    }

    @Override
    public int getItemCount() {
        // Number of messages, plus the header and the footer.
        return messages.size() + 2;
    }

    /**
     * Returns 0 for the header, 1 for incoming, 2 for outgoing and 3 for the footer. For example,
     * with 3 messages the count is 5: position 4 is the footer, and position 2 reads messages[1].
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is header, the last position is footer
        if (position == 0) {
            return 0;
        }
        if (position == getItemCount() - 1) {
            return 3;
        }
        switch (messages.get(position - 1).getType()) {
            case "5":
                // Failure out
                return 2;
            case "4":
                // Sending out
                return 2;
            case "3":
                return 2;
            case "2":
                // Sent out
                return 2;
            case "6":
                return 2;
            case "1":
                // Received
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageViewHolder) holder, position);
    }

    /**
     * Both the header and the footer get a HeaderViewHolder, which is why bindHolder can skip them
     * with a single instanceof check. getItemViewType only returns 0 to 3, so the default branch
     * is not reached through onCreateViewHolder.
     */
    public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.headerview_detail_conversation, parent, false);
                return new HeaderViewHolder(this, v);
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_message, parent, false);
                return new IncomingViewHolder(this, v);
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_out_message, parent, false);
                return new ImageViewHolder(this, v);
            case 3:
                int layout = floatingFooter ? R.layout.footer_fake_floating : R.layout.footer_fake;
                v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return new HeaderViewHolder(this, v);
            default:
                return null;
        }
    }

    public HashMap<RecyclerView.ViewHolder, RecyclerView.ViewHolder> getAnimatedHolders() {
        return animatedHolders;
    }

    public void bindHolder(MessageViewHolder holder, int position) {
        // Header and footer holders have nothing to bind
        if (!(holder instanceof HeaderViewHolder)) {
            // Subtracts one to skip the header, so position 1 is messages[0].
            int actualPosition = position - 1;
            SMS sms = messages.get(actualPosition);
            switch (holder.getItemViewType()) {
                case 1:
                    IncomingViewHolder bubbleHolder = ((IncomingViewHolder) holder);
                    //==============Set the avatar===========================
                    if ((messages.size() - 1 != actualPosition &&
                            !messages.get(actualPosition + 1).getType().equals("1")) ||
                            (actualPosition == messages.size() - 1 &&
                                    messages.get(actualPosition).getType().equals("1")) ||
                            (actualPosition != messages.size() - 1 &&
                                    (messages.get(actualPosition + 1).getTime() - sms.getTime()) > 60 * 60 * 1000)) {
                        // Reached for the last incoming message of a run: the next message is
                        // outgoing, this is the newest message, or the next one arrives more than
                        // an hour (3,600,000 ms) later. For example, incoming messages at 10:00
                        // and 10:30 followed by an outgoing one give the first row the top-style
                        // bubble without an avatar, and the second row the avatar and the full
                        // bubble.
                        bubbleHolder.avatar.setVisibility(View.VISIBLE);
                        bubbleHolder.bubble.setBackgroundResource(R.drawable.bg_message_in);
                        // The 10 dp bottom padding separates this run from the next one. The else
                        // branch resets it to 0, because holders are reused.
                        bubbleHolder.itemView.setPadding(0, 0, 0, DensityUtils.dpToPx(10, context));
                        // LABEL_AVATAR takes the drawable directly. The other two modes go through
                        // Glide with a circular crop.
                        if (avatarMode == BG_IMAGE) {
                            Glide.with(context).load(Uri.parse(avatarUri))
                                    .thumbnail(0.1f)
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleAvatarTransform(context)})
                                    .animate(R.anim.alpha_in)
                                    .error(R.drawable.img_default_avatar)
                                    .placeholder(R.drawable.img_default_avatar)
                                    .into(bubbleHolder.avatar);
                        } else if (avatarMode == EMPTY_IMAGE) {
                            Glide.with(context).load(R.drawable.img_default_avatar)
                                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleAvatarTransform(context)})
                                    .animate(R.anim.alpha_in)
                                    .into(bubbleHolder.avatar);
                        } else if (avatarMode == LABEL_AVATAR) {
                            if (avatarDrawable != null) {
                                bubbleHolder.avatar.setImageDrawable(avatarDrawable);
                            } else {
                                Glide.with(context).load(R.drawable.img_default_avatar)
                                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleAvatarTransform(context)})
                                        .animate(R.anim.alpha_in)
                                        .into(bubbleHolder.avatar);
                            }
                        }
                    } else {
                        bubbleHolder.itemView.setPadding(0, 0, 0, 0);
                        // INVISIBLE rather than GONE keeps the avatar's space in the layout.
                        bubbleHolder.avatar.setVisibility(View.INVISIBLE);
                        bubbleHolder.bubble.setBackgroundResource(R.drawable.bg_message_in_top);
                    }
                    //=========================Load image======================================
                    if (sms.getImageMms() != null || ImageUtils.isImageMessage(sms.getBody())) {
                        if (sms.getImageMms() != null) {
                            bubbleHolder.messageImage.setImageBitmap(sms.getImageMms());
                        }
                        else {
                            loadAvatar(bubbleHolder.messageImage, sms.getBody());
                        }
                        bubbleHolder.messageImage.setVisibility(View.VISIBLE);
                        bubbleHolder.messageText.setVisibility(View.GONE);
                        bubbleHolder.voiceView.setVisibility(View.GONE);
                        bubbleHolder.stickerView.setVisibility(View.GONE);
                        // Set after the grouping block, so an image row has no bubble background
                        // whichever shape was chosen above.
                        bubbleHolder.bubble.setBackgroundResource(R.drawable.bg_transparent);
                    } else if (VoiceMessageUtils.isVoiceMessage(sms.getBody())) {
                        // Voice message
                        bubbleHolder.voiceView.setVisibility(View.VISIBLE);
                        bubbleHolder.voiceView.setVoiceFile(true, sms.getBody());
                        bubbleHolder.messageImage.setVisibility(View.GONE);
                        bubbleHolder.messageText.setVisibility(View.GONE);
                        bubbleHolder.stickerView.setVisibility(View.GONE);
                    } else if (StickerManager.isStickerText(sms.getBody())) {
                        Sticker s = StickerManager.parseStickerText(sms.getBody());
                        // A sticker counts as installed when the directory stickerDir/set
                        // id/sticker id exists.
                        File dir = new File(StickerManager.stickerDir + "/" + s.getIdSets() + "/" + s.getIdSticker());
                        // A fresh list per bind, kept as stickerView's tag, filled by the background
                        // task and handed to stickerView when it finishes, unless the row has been
                        // bound to another sticker since.
                        ArrayList<Bitmap> frames = new ArrayList<>();
                        bubbleHolder.stickerView.setTag(frames);
                        // Installed stickers are read by listing their directory. Otherwise
                        // loadStickerNotSet may return a Sticker whose image paths StickerLoadTask
                        // decodes. Failing both, DefaultStickerLoader runs. All three get the same
                        // tagged list.
                        if (dir.exists()) {
                            new LocalStickerLoadTask(this, s, frames, bubbleHolder)
                                    .execute();
                        } else {
                            Sticker loadSticker = StickerManager.loadStickerNotSet(context, s.getIdSets(), s.getIdSticker());
                            if (loadSticker != null) {
                                new StickerLoadTask(this, loadSticker, frames, bubbleHolder)
                                        .execute();
                            } else {
                                new DefaultStickerLoader(this, frames, bubbleHolder)
                                        .execute();
                            }
                        }
                        bubbleHolder.stickerView.setVisibility(View.VISIBLE);
                        bubbleHolder.bubble.setBackgroundResource(R.drawable.bg_transparent);
                        bubbleHolder.messageImage.setVisibility(View.GONE);
                        bubbleHolder.messageText.setVisibility(View.GONE);
                        bubbleHolder.voiceView.setVisibility(View.GONE);
                    } else {
                        bubbleHolder.messageText.setText(sms.getBody());
                        bubbleHolder.messageText.setVisibility(View.VISIBLE);
                        bubbleHolder.messageImage.setVisibility(View.GONE);
                        bubbleHolder.voiceView.setVisibility(View.GONE);
                        bubbleHolder.stickerView.setVisibility(View.GONE);
                        try {
                            // Links are added only on Lollipop and later. Any exception is printed
                            // and leaves the text without links instead of failing the bind.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Linkify.addLinks(bubbleHolder.messageText, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.ALL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Incoming rows use purple links; outgoing rows use white.
                        bubbleHolder.messageText.setLinkTextColor(context.getResources()
                                .getColor(R.color.purple_945CFA));
                    }
                    // Header date
                    if (actualPosition == 0 ||
                            sms.getTime() - messages.get(actualPosition - 1).getTime() > 60 * 60 * 1000) {
                        // A date header is shown for the first message, or when the previous
                        // message is more than an hour older. For example, a previous message at
                        // 09:00 and this one at 10:05 differ by 65 minutes, so the header is
                        // shown.
                        bubbleHolder.dateHeader.setVisibility(View.VISIBLE);
                        // The millisecond time is turned into a string because the formatter takes
                        // one.
                        bubbleHolder.dateHeader.setText(TimeFormatUtils.formatMessageDate(context, sms.getTime() + ""));
                    } else {
                        bubbleHolder.dateHeader.setVisibility(View.GONE);
                    }
                    //=======================Time update======================================
                    bubbleHolder.timeText.setText(TimeFormatUtils.formatTime(sms.getTime() + ""));
                    bubbleHolder.timeText.setShadowLayer(2.0f, 1.0f, 1.0f,
                            context.getResources().getColor(R.color.gray_C7C7C7));
                    //================Set for check edit==============================
                    bubbleHolder.checkIcon.setImageResource(!sms.isCheckEdit() ? R.drawable.ic_check :
                            R.drawable.ic_checked);
                    // Outside selection mode this block does not touch timeText's visibility.
                    if (selectionMode) {
                        // Hide the time
                        bubbleHolder.timeText.setVisibility(View.GONE);
                        // Show the check box
                        bubbleHolder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        // Hide the check box
                        bubbleHolder.checkIcon.setVisibility(View.GONE);
                    }
                    //=================Animate view==============================================
                    if (!sms.isAnimationRunned()) {
                        // The flag is stored on the SMS rather than the holder, so a message
                        // scrolled back into view does not slide in again.
                        TransitionAnimations.slideInFromSide(context, bubbleHolder.itemView, true);
                        sms.setAnimationRunned(true);
                    }
                    // Only on this holder's first bind: it is recorded for setSelectionMode, and
                    // its check box is matched to the current mode with no delay.
                    if (!animatedHolders.containsKey(bubbleHolder)) {
                        animatedHolders.put(bubbleHolder, bubbleHolder);
                        if (selectionMode) {
                            // Pop in the check box
                            bubbleHolder.checkIcon.setVisibility(View.VISIBLE);
                            slideInIncoming(bubbleHolder, 0);
                        } else {
                            bubbleHolder.checkIcon.setVisibility(View.INVISIBLE);
                            // Fades the icon out, and SlideOutAnimatorListener runs when that
                            // ends.
                            animateIncomingCheck(bubbleHolder, 0);
                        }
                    }
                    break;
                case 2:
                    ImageViewHolder outgoingHolder = ((ImageViewHolder) holder);
                    //==============Set the bubble background===========================
                    if ((messages.size() - 1 != actualPosition && messages.get(actualPosition + 1).getType().equals("1")) ||
                            (actualPosition == messages.size() - 1 && !messages.get(actualPosition).getType().equals("1")) ||
                            (actualPosition != messages.size() - 1 &&
                                    (messages.get(actualPosition + 1).getTime() - sms.getTime()) > 60 * 60 * 1000)) {
                        // Mirror of the incoming rule: the full bubble goes on the last outgoing
                        // message of a run, when the next message is incoming, when this is the
                        // newest message, or when the next one is over an hour later.
                        outgoingHolder.bubble.setBackgroundResource(R.drawable.bg_message_out);
                        outgoingHolder.itemView.setPadding(0, 0, 0, DensityUtils.dpToPx(10, context));
                    } else {
                        outgoingHolder.itemView.setPadding(0, 0, 0, 0);
                        outgoingHolder.bubble.setBackgroundResource(R.drawable.bg_message_out_top);
                    }
                    //==========================Footer status==============================
                    if (actualPosition == messages.size() - 1 ||
                            !sms.getType().equals("2")) {
                        // The status is shown on the newest message, or on any message whose type
                        // is not "2". So "Sent" appears only at the bottom, while "Sending" and
                        // "Send failure" appear on every row they apply to. For example, types
                        // "2", "2", "5" show a label only on the third row, reading "Send
                        // failure".
                        switch (sms.getType()) {
                            case "2":
                                statusText = "Sent";
                                break;
                            case "3":
                                statusText = "";
                                break;
                            case "4":
                                statusText = "Sending";
                                break;
                            case "5":
                                statusText = "Send failure";
                                break;
                            case "6":
                                statusText = "Sending";
                                break;
                            case "10":
                                statusText = "Delivered";
                                break;
                            default:
                                statusText = "";
                                break;
                        }
                        // The label stays visible even when the text is empty, as it is for type
                        // "3" and unknown types.
                        outgoingHolder.statusLabel.setVisibility(View.VISIBLE);
                        outgoingHolder.statusLabel.setText(statusText);
                    } else {
                        outgoingHolder.statusLabel.setVisibility(View.GONE);
                    }
                    //================Load imageView==========================
                    if (sms.getImageMms() != null || ImageUtils.isImageMessage(sms.getBody())) {
                        if (sms.getImageMms() != null) {
                            outgoingHolder.messageImage.setImageBitmap(sms.getImageMms());
                        } else {
                            // Same local path and transformations as loadAvatar, but there is no
                            // listener and no thumbnail, so a missing outgoing image is not
                            // downloaded here and the error drawable stays.
                            Glide.with(context)
                                    .load(StoragePaths.IMAGE_DIR + "/"
                                            + ImageUtils.extractImageKey(sms.getBody()))
                                    .animate(R.anim.alpha_in)
                                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context,
                                            context.getResources().getDimensionPixelSize(R.dimen.message_image_corner_radius),
                                            0)})
                                    .placeholder(R.drawable.image_default)
                                    .error(R.drawable.image_error)
                                    .into(outgoingHolder.messageImage);
                        }
                        outgoingHolder.messageImage.setVisibility(View.VISIBLE);
                        outgoingHolder.messageText.setVisibility(View.GONE);
                        outgoingHolder.voiceView.setVisibility(View.GONE);
                        outgoingHolder.stickerView.setVisibility(View.GONE);
                        outgoingHolder.bubble.setBackgroundResource(R.drawable.bg_transparent);
                    } else if (VoiceMessageUtils.isVoiceMessage(sms.getBody())) {
                        // Voice message
                        outgoingHolder.voiceView.setVisibility(View.VISIBLE);
                        outgoingHolder.voiceView.setVoiceFile(false, sms.getBody());
                        outgoingHolder.messageImage.setVisibility(View.GONE);
                        outgoingHolder.messageText.setVisibility(View.GONE);
                        outgoingHolder.stickerView.setVisibility(View.GONE);
                    } else if (StickerManager.isStickerText(sms.getBody())) {
                        // The list is tagged before the sticker text is parsed. The three loaders
                        // follow the same installed, known or fallback cases as the incoming
                        // branch.
                        ArrayList<Bitmap> frames = new ArrayList<>();
                        outgoingHolder.stickerView.setTag(frames);
                        Sticker s = StickerManager.parseStickerText(sms.getBody());
                        File dir = new File(StickerManager.stickerDir + "/" + s.getIdSets() + "/" + s.getIdSticker());
                        if (dir.exists()) {
                            new StickerIdLoader(this, s, frames, outgoingHolder)
                                    .execute();
                        } else {
                            Sticker loadSticker = StickerManager.loadStickerNotSet(context, s.getIdSets(), s.getIdSticker());
                            if (loadSticker != null) {
                                new StickerPathLoader(this, loadSticker, frames, outgoingHolder)
                                        .execute();
                            } else {
                                new PlaceholderStickerLoader(this, frames, outgoingHolder)
                                        .execute();
                            }
                        }
                        outgoingHolder.stickerView.setVisibility(View.VISIBLE);
                        outgoingHolder.messageImage.setVisibility(View.GONE);
                        outgoingHolder.messageText.setVisibility(View.GONE);
                        outgoingHolder.voiceView.setVisibility(View.GONE);
                        outgoingHolder.bubble.setBackgroundResource(R.drawable.bg_transparent);
                    } else {
                        outgoingHolder.messageText.setText(sms.getBody());
                        outgoingHolder.messageText.setVisibility(View.VISIBLE);
                        outgoingHolder.messageImage.setVisibility(View.GONE);
                        outgoingHolder.voiceView.setVisibility(View.GONE);
                        outgoingHolder.stickerView.setVisibility(View.GONE);
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                Linkify.addLinks(outgoingHolder.messageText, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.ALL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        outgoingHolder.messageText.setLinkTextColor(context.getResources().getColor(R.color.white));
                    }
                    //===================Show the date header======================================
                    if (actualPosition == 0 ||
                            sms.getTime() - messages.get(actualPosition - 1).getTime() > 60 * 60 * 1000) {
                        outgoingHolder.dateHeader.setVisibility(View.VISIBLE);
                        outgoingHolder.dateHeader.setText(TimeFormatUtils.formatMessageDate(context, sms.getTime() + ""));
                    } else {
                        outgoingHolder.dateHeader.setVisibility(View.GONE);
                    }
                    //============Update the time=================================
                    outgoingHolder.timeText.setText(TimeFormatUtils.formatTime(sms.getTime() + ""));
                    outgoingHolder.timeText.setShadowLayer(2.0f, 1.0f, 1.0f,
                            context.getResources().getColor(R.color.gray_C7C7C7));
                    //============Set checked or not===========================
                    outgoingHolder.checkIcon.setImageResource(!sms.isCheckEdit() ? R.drawable.ic_check :
                            R.drawable.ic_checked);
                    // Here the time is made INVISIBLE and keeps its space, whereas the incoming
                    // branch uses GONE.
                    if (selectionMode) {
                        // Hide the message time
                        outgoingHolder.timeText.setVisibility(View.INVISIBLE);
                        // Show the check box
                        outgoingHolder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        // Hide the checkbox
                        outgoingHolder.checkIcon.setVisibility(View.GONE);
                    }
                    //============Show the indicator for failed messages==========
                    if (sms.getType().equals("5")) {
                        // Type "5" is a failed send, which also gets the "Send failure" status
                        // above.
                        outgoingHolder.failedIcon.setVisibility(View.VISIBLE);
                    }
                    else {
                        outgoingHolder.failedIcon.setVisibility(View.GONE);
                    }
                    //=================Animate view==============================================
                    if (!sms.isAnimationRunned()) {
                        TransitionAnimations.slideInFromSide(context, outgoingHolder.itemView, false);
                        sms.setAnimationRunned(true);
                    }
                    // Same first-bind registration as the incoming branch, using the outgoing
                    // animations.
                    if (!animatedHolders.containsKey(outgoingHolder)) {
                        animatedHolders.put(outgoingHolder, outgoingHolder);
                        if (selectionMode) {
                            // Pop in the check box
                            outgoingHolder.checkIcon.setVisibility(View.VISIBLE);
                            showOutgoingCheck(outgoingHolder, 0);
                        } else {
                            outgoingHolder.checkIcon.setVisibility(View.INVISIBLE);
                            animateOutgoingCheck(outgoingHolder, 0);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Changes only the name. The avatar mode and the letter drawable stay as they are until
     * updateAvatar is called.
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Makes the icon visible before the fade, so the fade-in has something to show.
     */
    private void showOutgoingCheck(final ImageViewHolder holder, int delay) {
        holder.checkIcon.setVisibility(View.VISIBLE);
        AlphaAnimations.fadeInTogether(holder.checkIcon, delay);
    }

    /**
     * Leaving selection mode clears checkEdit on every message. Then each holder recorded in
     * animatedHolders animates its check box with a 200 delay. Rows are not rebound here, so a
     * holder not yet in the map only picks up the mode on its next bind.
     */
    public void setSelectionMode(final boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            for (SMS sms : messages) {
                sms.setCheckEdit(false);
            }
        }
        for (final Map.Entry<RecyclerView.ViewHolder, RecyclerView.ViewHolder> holder :
                animatedHolders.entrySet()) {
            RecyclerView.ViewHolder h = holder.getKey();
            ImageView checkView = null;
            if (h instanceof IncomingViewHolder) {
                //==========================Incoming==================================
                if (checkWidth == 0) {
                    // getWidth is 0 before layout, so the measurement is retried on each later
                    // call until a non-zero width is found.
                    checkWidth = ((IncomingViewHolder) h).checkIcon.getWidth();
                }
                if (selectionMode) {
                    // Display the checkbox
                    slideInIncoming((IncomingViewHolder) h, 200);
                } else {
                    // Hide it again
                    IncomingViewHolder incomingHolder =
                            ((IncomingViewHolder) h);
                    checkView = incomingHolder.checkIcon;
                    animateIncomingCheck(incomingHolder, 200);
                }
            } else if (h instanceof ImageViewHolder) {
                //============================Outgoing=====================================================
                if (checkWidth == 0) {
                    checkWidth = ((ImageViewHolder) h).checkIcon.getWidth();
                }
                if (selectionMode) {
                    // Show the check box
                    showOutgoingCheck(((ImageViewHolder) h), 200);
                } else {
                    // Hide the check box
                    ImageViewHolder imageHolder = (((ImageViewHolder) h));
                    checkView = imageHolder.checkIcon;
                    animateOutgoingCheck(imageHolder, 200);
                }
            }
            // The checkEdit flags were just cleared, but these holders are not rebound, so their
            // icon is reset to the unchecked image here.
            if (checkView != null) {
                // Set the image to default
                checkView.setImageResource(R.drawable.ic_check);
            }
        }
    }

    /**
     * HideOnEndListener runs when the fade ends.
     */
    private void animateOutgoingCheck(final ImageViewHolder holder, int delay) {
        // Hide the check box
        AlphaAnimations.fadeOutTogetherWithListener(holder.checkIcon, delay, new HideOnEndListener(this, holder));
    }

    /**
     * The avatar and the bubble move by the same distance, check_slide_offset plus checkWidth. For
     * example, 16 px plus a 48 px icon gives 64 px. Only the bubble's slide carries
     * VisibleOnEndListener, with the same delay.
     */
    private void slideInIncoming(final IncomingViewHolder holder, int delay) {
        SlideAnimations.slideOut(holder.avatar,
                context.getResources().getDimensionPixelSize(R.dimen.check_slide_offset) + checkWidth,
                delay);
        SlideAnimations.slideOutWithListener(holder.bubble,
                context.getResources().getDimensionPixelSize(R.dimen.check_slide_offset) + checkWidth,
                delay,
                new VisibleOnEndListener(this, holder, delay));
    }

    /**
     * Runs SlideOutAnimatorListener, with the same delay, after the fade ends.
     */
    private void animateIncomingCheck(IncomingViewHolder holder, int delay) {
        AlphaAnimations.fadeOutTogetherWithListener(holder.checkIcon, delay,
                new SlideOutAnimatorListener(this, holder, delay));
    }
}
