/*
 * Adapts a list of SMS conversations for a RecyclerView, with a header row at position 0 and at
 * most one native ad row at adPosition; toDataIndex, getItemCount and getItemViewType share that
 * layout to map row positions to indexes in smsList. The constructor picks AdMob or Facebook
 * Audience Network through AdManager and RemoteConfig. Load listeners store the ad on this adapter
 * and call notifyItemChanged(adPosition), and onBindViewHolder then fills the ad row from
 * whichever ad is present. Edit mode slides each bound row's info layout aside to reveal a
 * checkbox, through a chain of animator listeners using slideOffset and the holders in
 * animatedHolders.
 */
package com.ixtaria.messenger.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.ads.AdVisibilityListener;
import com.ixtaria.messenger.animation.AlphaAnimations;
import com.ixtaria.messenger.animation.SlideAnimations;
import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.NumericUtils;
import com.ixtaria.messenger.util.TimeFormatUtils;
import com.ixtaria.messenger.util.VoiceMessageUtils;
import com.ixtaria.messenger.view.transform.CircleAvatarTransform;
import com.talk.ms.tk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdVisibilityListener {

    /**
     * Log tag that the ad listeners in this package use for load errors.
     */
    static final String TAG = "com.ixtaria.messenger.a.ar";
    /**
     * Conversation rows; adapter positions are shifted by the header and ad rows, so bound rows
     * index this list through toDataIndex.
     */
    ArrayList<SMS> smsList;
    Context context;
    SelectionListener listener;
    /**
     * Read on every bind to decide checkbox visibility and row background; setEditMode also runs
     * the slide animations, so change it there.
     */
    boolean isEditMode = false;
    /**
     * Used as a set of every conversation holder bound so far. A holder is added on its first bind
     * and animated into the current mode, and setEditMode later animates all of them, including
     * holders that are currently scrolled out of view.
     */
    private HashMap<ConversationViewHolder, ConversationViewHolder> animatedHolders = new HashMap<>();
    /**
     * Width of the checkbox image, measured lazily in setEditMode; until then it is 0 and the
     * slides use only the check_slide_offset dimension.
     */
    int slideOffset = 0;
    private Typeface semiboldTypeface;
    private Typeface mediumTypeface;
    private Typeface regularTypeface;

    /**
     * At most one ad is shown per bind: the content ad wins over the app-install ad, and the
     * Facebook ad is used only when both AdMob fields are null.
     */
    NativeContentAd nativeContentAd = null;
    NativeAppInstallAd nativeAppInstallAd = null;
    com.facebook.ads.NativeAd facebookAd = null;
    /**
     * Row position of the ad; -1 means no ad row. A value of 0, or one larger than smsList.size(),
     * also produces no ad row in getItemViewType and getItemCount.
     */
    int adPosition;


    public ConversationAdapter(Context context, ArrayList<SMS> smsList, SelectionListener listener) {
        this.context = context;
        this.smsList = smsList;
        this.listener = listener;
        semiboldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Semibold.otf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Medium.otf");
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Regular.otf");

        // Ads are set up only when AdManager.isEnabled() returns false; otherwise adPosition is -1
        // and no ad row exists.
        if (!AdManager.getInstance().isEnabled()) {
            adPosition = RemoteConfig.getInstance().getNativeAdsConversationPosition();
            // If remote config hides conversation ads, no ad is requested, but the ad row still
            // takes its slot and onBindViewHolder leaves it untouched.
            if (RemoteConfig.getInstance().isNativeAdsConversationShown()) {
                if (AdManager.getInstance().isAdmob()) {
                    loadAds();
                }
                else {
                    // FacebookAdListener falls back to loadAds if this ad reports an error.
                    facebookAd = AdManager.getInstance().createFacebookNativeAd(context, new FacebookAdListener(this));
                }
            }
        }
        else {
            adPosition = -1;
        }
    }

    /**
     * Slides the info layout by slideOffset plus the check_slide_offset dimension, and
     * ShowCheckBoxAnimatorListener then shows and fades in the checkbox. Example: a 60 px checkbox
     * and a 16 px dimension give a 76 px slide.
     */
    private void animateCheckBoxIn(final ConversationViewHolder holder, int duration) {
        int offset = this.slideOffset + context.getResources().getDimensionPixelSize(R.dimen.check_slide_offset);
        SlideAnimations.slideOutWithListener(holder.getInfoLayout(), offset, duration, new ShowCheckBoxAnimatorListener(this, holder, duration));
    }

    /**
     * Reverse order of animateCheckBoxIn: the checkbox fades out first, then
     * HideCheckBoxAnimatorListener slides the layout back and ResetCheckBoxAnimatorListener
     * restores the unchecked styling.
     */
    private void animateCheckBoxOut(final ConversationViewHolder holder, int duration) {
        AlphaAnimations.fadeOutTogetherWithListener(holder.getEditImage(), duration, new HideCheckBoxAnimatorListener(this, holder, duration));
    }

    /**
     * Requests an AdMob native ad. Whichever of the content or app-install listeners fires stores
     * its ad and refreshes the ad row. Also called by FacebookAdListener after a Facebook error.
     */
    final void loadAds() {
        AdManager.getInstance().loadAdmobNativeAd(context,
                new ContentAdLoadedListener(this),
                new AppInstallAdLoadedListener(this),
                new AdMobListener(this));
    }

    /**
     * Subtracts 1 for the header, and 1 more for rows after an ad at a positive adPosition. With
     * adPosition 3, positions 1 and 2 give 0 and 1, position 3 is the ad and position 4 gives 2.
     * Position 0, the header, would give -1 and must not be passed.
     */
    public int toDataIndex(int position) {
        if (adPosition > 0 && position > adPosition)
            return position - 2;
        else
            return position - 1;
    }

    /**
     * Replaces the list reference and rebinds every row; exceptions from the refresh are printed
     * and swallowed.
     */
    public void setSmsList(ArrayList<SMS> smsList) {
        try {
            this.smsList = smsList;
            notifyDataSetChanged();
        } catch (Exception io) {
            io.printStackTrace();
        }


    }

    /**
     * Sets the mode and animates every holder seen so far with a duration of 200; any exception is
     * printed and ignored.
     */
    public void setEditMode(boolean editMode) {
        try {
            this.isEditMode = editMode;
            // Leaving edit mode clears every check mark in the data; rows already on screen get
            // their unchecked look from ResetCheckBoxAnimatorListener rather than from a rebind.
            if (!editMode) {
                for (SMS sms : smsList) {
                    sms.setCheckEdit(false);
                }
            }
            for (Map.Entry<ConversationViewHolder, ConversationViewHolder> pair : animatedHolders.entrySet()) {
                ConversationViewHolder holder = pair.getKey();
                // The checkbox width is taken from the first holder in the loop; getWidth() is 0
                // before layout, in which case it is measured again on a later call.
                if (slideOffset == 0) {
                    slideOffset = holder.editImage.getWidth();
                }
                if (this.isEditMode) {
                    animateCheckBoxIn(holder, 200);
                } else {
                    animateCheckBoxOut(holder, 200);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Called through the listener this adapter registers with AdManager while attached; it rebinds
     * the ad row so onBindViewHolder rechecks the ad settings.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (adPosition != -1) {
            this.notifyItemChanged(adPosition);
        }
    }

    /**
     * Counts the header plus the conversations, plus one for the ad when it falls inside the list.
     * Examples with 10 conversations: no ad (-1) gives 11, adPosition 3 gives 12, and adPosition
     * 15 gives 11, so that ad never appears. An empty list gives 1, only the header, whatever
     * adPosition is.
     */
    @Override
    public int getItemCount() {
        if (adPosition < 0)
            return smsList.size() + 1;
        else {
            if (smsList.size() == 0)
                return 1;
            else {
                if (adPosition > smsList.size())
                    return smsList.size() + 1;
                else
                    return smsList.size() + 2;
            }
        }
    }

    /**
     * View types are 1 for the header at position 0, 2 for the ad at a positive adPosition, and 3
     * for every other row, which is a conversation; onCreateViewHolder inflates a layout for each
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        else if (adPosition > 0 && position == adPosition)
            return 2;
        else
            return 3;
    }

    /**
     * Registers for ad visibility changes while attached; onDetachedFromRecyclerView removes the
     * registration.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        AdManager.getInstance().addListener(this);
    }

    /**
     * Holders are recycled, so each conversation bind resets the avatar, labels, fonts, colours
     * and check state rather than relying on the previous contents. Ad rows are filled from
     * whichever loaded ad has priority, and header rows are not bound here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ConversationViewHolder) {
            final ConversationViewHolder viewHolder = (ConversationViewHolder) holder;
            // For example, position 5 with adPosition 3 reads smsList.get(3).
            final SMS sms = smsList.get(toDataIndex(position));

            //Hiển thị ảnh đại diện
            if (!sms.getAvatarPath().equals("")) {
                // Nếu conversation đã tồn tại avatar thì hiển thị lên
                viewHolder.headerContainer.setVisibility(View.GONE);
                viewHolder.avatarImage.setVisibility(View.VISIBLE);
                // Glide loads the avatar as a bitmap cropped by CircleAvatarTransform, showing a
                // 30% thumbnail first and the default avatar as placeholder and on error.
                Glide.with(context)
                        .load(Uri.parse(sms.getAvatarPath()))
                        .asBitmap()
                        .thumbnail(0.3f)
                        .transform(new CircleAvatarTransform(context))
                        .error(R.drawable.img_default_avatar)
                        .placeholder(R.drawable.img_default_avatar)
                        .animate(R.anim.alpha_in)
                        .into(viewHolder.avatarImage);
            } else {
                // Records whether a letter avatar was drawn; if not, the default avatar image is
                // loaded below.
                boolean letterAvatarShown = false;
                // Names made only of digits once '+' is removed, such as +123456, get the default
                // image instead of a letter, and so does a null name.
                if (sms.getName() != null && !NumericUtils.isNumeric(sms.getName().replace("+", ""))) {
                    // Nếu không phải all-number thì hiển thị chữ cái đầu và màu nền
                    viewHolder.headerContainer.setVisibility(View.VISIBLE);
                    viewHolder.avatarImage.setVisibility(View.GONE);
                    if (sms.getName().length() > 0) {
                        char chFirst = sms.getName().toUpperCase().charAt(0);
                        // The header container's background is cast to GradientDrawable to tint it
                        // with the conversation's colour. If that cast or the colour lookup
                        // throws, the letter is drawn as a PieDrawable letter segment in the
                        // avatar image instead.
                        try {
                            viewHolder.headerView.setText("" + chFirst);
                            ((GradientDrawable) viewHolder.headerContainer.getBackground()).setColor(context.getResources().getColor(sms.getBackgroundColorDefault()));
                            letterAvatarShown = true;
                        } catch (Exception e) {
                            viewHolder.headerContainer.setVisibility(View.GONE);
                            viewHolder.avatarImage.setVisibility(View.VISIBLE);
                            try {
                                com.c.pie.PieDrawable drawable = new com.c.pie.PieDrawable();
                                drawable.addSegment(new com.c.pie.LetterSegment().setTextColor(context.getResources().getColor(R.color.textcolor_white)).setText("" + chFirst).setColor(context.getResources().getColor(sms.getBackgroundColorDefault())));
                                viewHolder.avatarImage.setImageDrawable(drawable);
                                letterAvatarShown = true;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                } else {
                    viewHolder.headerContainer.setVisibility(View.GONE);
                    viewHolder.avatarImage.setVisibility(View.VISIBLE);
                }

                // Reached for empty or numeric names and when both letter attempts failed; loading
                // into the view replaces whatever a previous conversation left there.
                if (!letterAvatarShown) {
                    // Hiển thị ảnh mặc định lên
                    Glide.with(context)
                            .load(Integer.valueOf(R.drawable.img_default_avatar))
                            .thumbnail(0.3f)
                            .into(viewHolder.avatarImage);
                }

            }

            viewHolder.nameView.setText(sms.getName());
            // Other types reset the typeface so that a recycled view loses a previous draft's
            // italic.
            if (sms.getType().equals("3")) {
                // tin nhắn draft
                viewHolder.contentView.setText(R.string.draft);
                viewHolder.contentView.setTypeface(null, Typeface.ITALIC);
            } else {
                viewHolder.contentView.setTypeface(null);
                // The checks run in this order, so a body matching several kinds gets the first
                // label: voice, then the "(sticker:)" marker, then an image body or MMS image,
                // otherwise the raw text.
                if (VoiceMessageUtils.isVoiceMessage(sms.getBody())) {
                    // Tin nhắn thoại
                    viewHolder.contentView.setText(context.getString(R.string.voice_sms));
                } else if (sms.getBody() != null && sms.getBody().contains("(sticker:)")) {
                    // Tin nhắn sticker
                    viewHolder.contentView.setText(context.getString(R.string.sticker_sms));
                } else if (ImageUtils.isImageMessage(sms.getBody()) || sms.getImageMms() != null) {
                    // Tin nhắn ảnh
                    viewHolder.contentView.setText(R.string.image_sms);
                } else {
                    viewHolder.contentView.setText(sms.getBody());
                }
            }

            viewHolder.timeView.setText(TimeFormatUtils.formatDateLabel(context, "" + sms.getTime()));


            int defaultTextColor;
            // Read flag "0" means unread, which shows the new-message marker with heavier fonts
            // and black text; read rows use lighter fonts and gray secondary text.
            if (sms.getRead().equals("0")) {
                viewHolder.newIncomeImage.setVisibility(View.VISIBLE);
                viewHolder.nameView.setTypeface(semiboldTypeface);
                viewHolder.timeView.setTypeface(mediumTypeface);
                viewHolder.contentView.setTypeface(mediumTypeface);
                defaultTextColor = R.color.text_black;
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_black));
            } else {
                viewHolder.newIncomeImage.setVisibility(View.GONE);
                viewHolder.nameView.setTypeface(mediumTypeface);
                viewHolder.timeView.setTypeface(regularTypeface);
                viewHolder.contentView.setTypeface(regularTypeface);
                viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.text_dark));
                defaultTextColor = R.color.gray_8E8E93;
            }
            // The read-state block above replaced the content typeface and dropped the draft's
            // italic, so italic is applied again on top of the chosen font.
            if (sms.getType().equals("3")) {
                viewHolder.contentView.setTypeface(viewHolder.contentView.getTypeface(), Typeface.ITALIC);
            }
            viewHolder.contentView.setTextColor(context.getResources().getColor(defaultTextColor));
            viewHolder.timeView.setTextColor(context.getResources().getColor(defaultTextColor));


            // The icon and row background follow the data's check flag;
            // ResetCheckBoxAnimatorListener sets the same unchecked look after edit mode ends.
            if (!sms.isCheckEdit()) {
                viewHolder.editImage.setImageResource(R.drawable.ic_check);
                viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.textcolor_white));
            } else {
                viewHolder.editImage.setImageResource(R.drawable.ic_checked);
                viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.gray_ECECEC));
            }
            // In edit mode the info layout is transparent, so the root layout's checked or
            // unchecked colour shows through.
            if (isEditMode) {
                viewHolder.editImage.setVisibility(View.VISIBLE);
                viewHolder.infoLayout.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else {
                viewHolder.editImage.setVisibility(View.INVISIBLE);
                viewHolder.infoLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_item_conversation));
            }
            // A holder's first bind moves it into the current mode with zero-duration animations,
            // so a new row appears already shifted or not; later mode changes reach it through
            // setEditMode.
            if (!animatedHolders.containsKey(viewHolder)) {
                animatedHolders.put(viewHolder, viewHolder);
                if (isEditMode) {
                    viewHolder.editImage.setVisibility(View.VISIBLE);
                    animateCheckBoxIn(viewHolder, 0);
                } else {
                    viewHolder.editImage.setVisibility(View.INVISIBLE);
                    animateCheckBoxOut(viewHolder, 0);
                }
            }
        } else if (holder instanceof NativeAdViewHolder) {
            // These are the same enable and remote-config checks as in the constructor; if either
            // fails, the ad views are left as inflated.
            if (!AdManager.getInstance().isEnabled()) {
                if (RemoteConfig.getInstance().isNativeAdsConversationShown()) {
                    NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                    // With no AdMob ad yet, the Facebook ad is used only if it is the selected
                    // network and has finished loading; otherwise both ad layouts are hidden.
                    if (nativeContentAd == null && nativeAppInstallAd == null) {
                        if (!AdManager.getInstance().isAdmob() && facebookAd != null && facebookAd.isAdLoaded()) {
                            nativeAdViewHolder.contentAdView.setVisibility(View.GONE);
                            nativeAdViewHolder.listItemLayout.setVisibility(View.VISIBLE);

                            com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, facebookAd, true);
                            nativeAdViewHolder.mediaContainer.addView(adChoicesView, 0);

                            nativeAdViewHolder.titleView.setText(facebookAd.getAdvertiserName());
                            nativeAdViewHolder.bodyView.setText(facebookAd.getAdBodyText());
                            nativeAdViewHolder.socialContextView.setText(facebookAd.getAdSocialContext());
                            nativeAdViewHolder.callToActionButton.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                            nativeAdViewHolder.callToActionButton.setText(facebookAd.getAdCallToAction());
                            nativeAdViewHolder.sponsoredLabelView.setText(facebookAd.getSponsoredTranslation());

                            // Register the title and the call to action button for clicks.
                            List<View> clickableViews = new ArrayList<>();
                            clickableViews.add(nativeAdViewHolder.titleView);
                            clickableViews.add(nativeAdViewHolder.callToActionButton);

                            // The whole list item layout is passed as the ad view, with mediaView
                            // and iconView for the ad's media and icon.
                            facebookAd.registerViewForInteraction(nativeAdViewHolder.listItemLayout, nativeAdViewHolder.mediaView, nativeAdViewHolder.iconView, clickableViews);
                        }
                        else {
                            nativeAdViewHolder.contentAdView.setVisibility(View.GONE);
                            nativeAdViewHolder.listItemLayout.setVisibility(View.GONE);
                        }
                    } else if (nativeContentAd != null) {
                        nativeAdViewHolder.contentAdView.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.appInstallAdView.setVisibility(View.GONE);
                        nativeAdViewHolder.listItemLayout.setVisibility(View.GONE);

                        // Some assets are guaranteed to be in every NativeContentAd.
                        NativeContentAdView nativeContentAdView = nativeAdViewHolder.contentAdView;
                        ((TextView) nativeContentAdView.getHeadlineView()).setText(nativeContentAd.getHeadline());
                        ((TextView) nativeContentAdView.getBodyView()).setText(nativeContentAd.getBody());
                        ((TextView) nativeContentAdView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
                        ((TextView) nativeContentAdView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());

                        List<NativeAd.Image> images = nativeContentAd.getImages();

                        // Only the first image is shown; with no images, the image view keeps
                        // whatever it showed before.
                        if (images.size() > 0) {
                            ((ImageView) nativeContentAdView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                        }

                        // Some aren't guaranteed, however, and should be checked.
                        NativeAd.Image logoImage = nativeContentAd.getLogo();

                        if (logoImage == null) {
                            nativeContentAdView.getLogoView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) nativeContentAdView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                            nativeContentAdView.getLogoView().setVisibility(View.VISIBLE);
                        }

                        // setNativeAd is called last, after every asset view is filled, to tie the
                        // view to the ad for clicks and impressions.
                        nativeContentAdView.setNativeAd(nativeContentAd);
                    } else {
                        // Here only nativeAppInstallAd is non-null; the icon is always set, while
                        // price, store and rating are hidden when absent.
                        nativeAdViewHolder.contentAdView.setVisibility(View.GONE);
                        nativeAdViewHolder.appInstallAdView.setVisibility(View.VISIBLE);
                        nativeAdViewHolder.listItemLayout.setVisibility(View.GONE);

                        // Some assets are guaranteed to be in every NativeAppInstallAd.
                        NativeAppInstallAdView nativeAppInstallAdView = nativeAdViewHolder.appInstallAdView;
                        ((TextView) nativeAppInstallAdView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
                        ((TextView) nativeAppInstallAdView.getBodyView()).setText(nativeAppInstallAd.getBody());
                        ((Button) nativeAppInstallAdView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
                        ((ImageView) nativeAppInstallAdView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

                        // Some aren't guaranteed, however, and should be checked.
                        if (nativeAppInstallAd.getPrice() == null) {
                            // INVISIBLE rather than GONE keeps the layout's spacing unchanged when
                            // the asset is missing.
                            nativeAppInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            nativeAppInstallAdView.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) nativeAppInstallAdView.getPriceView()).setText(nativeAppInstallAd.getPrice());
                        }

                        if (nativeAppInstallAd.getStore() == null) {
                            nativeAppInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
                        } else {
                            nativeAppInstallAdView.getStoreView().setVisibility(View.VISIBLE);
                            ((TextView) nativeAppInstallAdView.getStoreView()).setText(nativeAppInstallAd.getStore());
                        }

                        // The rating is a Double and is converted to float for the RatingBar.
                        if (nativeAppInstallAd.getStarRating() == null) {
                            nativeAppInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) nativeAppInstallAdView.getStarRatingView()).setRating(nativeAppInstallAd.getStarRating().floatValue());
                            nativeAppInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        nativeAppInstallAdView.setNativeAd(nativeAppInstallAd);
                    }
                }
            }
        }
    }

    /**
     * Inflates a layout by view type: 1 is the header, 2 the ad, and any other value a
     * conversation item. Each holder receives this adapter.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new AdapterViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.headerview_conversation, parent, false));
            case 2:
                return new NativeAdViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adsview_conversation, parent, false));
            default:
                return new ConversationViewHolder(this, LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_conversation, parent, false));
        }
    }

    /**
     * Pairs with onAttachedToRecyclerView, so AdManager stops calling back into an adapter that
     * has been detached.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        AdManager.getInstance().removeListener(this);
    }
}
