/*
 * Runs the screen for one SMS thread. It reads the conversation from the launching intent, loads
 * its messages into a RecyclerView, and sends text, images and voice notes through SmsHelper,
 * ImageUtils and VoiceMessageUtils. A row of animated function icons opens one bottom panel at a
 * time, sized to the last measured keyboard height, while activeIconId, isLocked and
 * isKeyboardClosed record which panel is up. EventBus events, registered in onCreate and dropped
 * in onDestroy, feed new messages, send and delivery status, upload progress and pack downloads
 * back into the list. It also handles multi-select delete, copy and forward, in-app purchases, and
 * banner and interstitial ads.
 */
package com.ixtaria.messenger.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtaria.messenger.adapter.IncomingViewHolder;
import com.ixtaria.messenger.adapter.ImageViewHolder;
import com.ixtaria.messenger.adapter.MessageAdapter;
import com.ixtaria.messenger.adapter.MessageListener;
import com.ixtaria.messenger.adapter.RemoveListener;
import com.ixtaria.messenger.adapter.SelectedImageAdapter;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.config.LoadSmsFormsTask;
import com.ixtaria.messenger.config.LoadStickersTask;
import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.config.StoragePaths;
import com.ixtaria.messenger.entity.BaseContactEntity;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.TelephonyInfo;
import com.ixtaria.messenger.receiver.DeliverReceiver;
import com.ixtaria.messenger.receiver.SendSmsStatusReceiver;
import com.ixtaria.messenger.service.ChatHeadService;
import com.ixtaria.messenger.service.UploadService;
import com.ixtaria.messenger.task.ContactLookupTask;
import com.ixtaria.messenger.task.SmsThreadLoadTask;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.BitmapUtils;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.ImageUtils;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.NotificationUtils;
import com.ixtaria.messenger.util.PermissionUtils;
import com.ixtaria.messenger.util.PhoneIntents;
import com.ixtaria.messenger.util.ServiceUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.util.VoiceMessageUtils;
import com.ixtaria.messenger.view.StickerView;
import com.ixtaria.messenger.view.WrapContentLinearLayoutManager;
import com.ixtaria.messenger.view.customviewgroup.GalleryView;
import com.ixtaria.messenger.view.customviewgroup.MusicView;
import com.ixtaria.messenger.view.customviewgroup.SMSFormView;
import com.ixtaria.messenger.view.customviewgroup.ShowFullImageView;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;
import com.ixtaria.messenger.view.dialog.ConversationDetailDeleteDialog;
import com.ixtaria.messenger.view.functionbaranim.IkImageView;
import com.ixtaria.messenger.view.popup.ChooseSimPopup;
import com.talk.ms.tk.R;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;
import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click, long-click, touch, text-watcher, layout, billing, message and
 * remove listener. Every widget in initViews therefore reports back here, and onClick tells them
 * apart by comparing the view against the fields.
 */
public class ConversationDetailActivity extends BaseActivity implements TextWatcher, View.OnLongClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, BillingProcessor.IBillingHandler, MessageListener, RemoveListener {
    private final String TAG = "DetailActivity";
    GalleryView galleryView;
    /**
     * Backing list for MessageAdapter, passed by reference in initData. Loaders, outgoing and
     * incoming events append to it in place, so any change must be followed by
     * notifyDataSetChanged on conversationAdapter.
     */
    ArrayList<SMS> smsList = new ArrayList<>();
    /**
     * Images queued for the next send. The horizontal imageList shows them through imageAdapter,
     * and they count toward isSendEmpty together with the typed text. The list is cleared only
     * after a send that has a network connection.
     */
    private ArrayList<ImageEntity> selectedImages = new ArrayList<>();
    /**
     * Filled only in onPause while selection mode is on, with the ids of the messages that are
     * checked at that moment. Nothing in this class clears it.
     */
    ArrayList<String> deletedSmsIds = new ArrayList<>();
    SMS conversation = new SMS();
    MusicView musicView;
    SMSFormView smsFormView;
    VoiceView voiceView;
    /**
     * The three lists that follow are parallel: entry i of the sent receivers, the delivered
     * receivers and pendingSmsIds all belong to the same outgoing message. They are appended
     * together in one event and removed together by index, so the indexes must never drift apart.
     */
    private ArrayList<SendSmsStatusReceiver> smsSentReceivers = new ArrayList<>();
    private ArrayList<DeliverReceiver> smsDeliveredReceivers = new ArrayList<>();
    private ArrayList<String> pendingSmsIds = new ArrayList<>();
    /**
     * Holds -1 when no function icon is active, otherwise the view id of the icon last tapped.
     * resetIcons sets it back to -1, and onBackPressed, onClick and onGlobalLayout use it to
     * decide whether a bottom panel counts as open.
     */
    private int activeIconId = -1;
    boolean isSelectionMode = false;
    /**
     * Number of checked messages in selection mode. Select-all sets it to smsList.size(), and
     * leaving selection mode sets it to 0. updateSelectionCount uses the drop to 0 to disable
     * delete, copy and forward.
     */
    private int selectedCount = 0;
    /**
     * Only read in this class, never assigned after its initial true. When it is false, a back
     * press, a touch on the input or a drag on the list hides the bottom panel.
     */
    public boolean isKeyboardClosed = true;
    /**
     * Set by disableControls as soon as a function icon is tapped and cleared in setActiveIcon.
     * While it is true, further icon taps and the onTouch handling are ignored, and onBackPressed
     * will not hide the panel.
     */
    boolean isLocked = false;
    private boolean isNewConversation = false;
    /**
     * True when there is neither typed text nor a queued image. A tap on send then performs a long
     * click, which may show the SIM popup, instead of sending.
     */
    private boolean isSendEmpty = true;
    StickerStorageView stickerStorageView;
    /**
     * Absolute path of the file the camera writes to. It is set just before the capture intent
     * starts, and the request code 3 result reads it.
     */
    String cameraImagePath = "";
    public boolean isActive = true;
    /**
     * onResume calls refreshConversation only while this is true. onDestroy sets it to false, and
     * no method here sets it to true.
     */
    boolean isResumeRefresh = false;
    /**
     * onClick returns at once until this is true. refreshConversation sets it when no reload is
     * needed.
     */
    boolean isReady = false;
    /**
     * Set when the forward action opens NewSMSActivity. The next refreshConversation clears it and
     * runs ViewSetupTask once.
     */
    private boolean isForwarding = false;
    boolean isSoftKeyboardOpen;
    String draftText = "";
    String draftNumber = "";
    /**
     * Set by onPause so that the next refreshConversation may reload the thread. It is cleared
     * only when that reload actually starts.
     */
    private boolean needsReload;
    /**
     * Holds the SmsHelper.getMessageCountInThread result, not a count of unread messages.
     * refreshConversation compares it with a fresh count and reloads the thread only when the two
     * differ.
     */
    private int unreadCount;
    /**
     * Together with adsDialogShown, this lets the first back press of a visit try the interstitial
     * once. A later back press skips it because adsDialogShown is already true.
     */
    boolean showAdsDialog = false;
    private boolean adsDialogShown = false;
    private Handler mainHandler = new Handler();
    private Handler postHandler = new Handler();
    RelativeLayout adContainer;
    AdView adView;
    com.facebook.ads.AdView facebookBannerAd;
    private InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd facebookInterstitialAd;
    BillingProcessor billingProcessor;
    private boolean removeAdsPurchased;
    RelativeLayout rootLayout;
    TextView usernameText;
    private ImageButton backButton, callButton;
    ImageButton userInfoButton;
    RecyclerView messageList;
    private RecyclerView imageList;
    RelativeLayout loadingLayout;
    ProgressBar loadingProgress;
    RelativeLayout controlPanel;
    RelativeLayout showImageLayout;
    EmojiconEditText messageInput;
    private ImageButton sendButton;
    IkImageView cameraIcon, galleryIcon, stickerIcon, voiceIcon, smsFormIcon, musicIcon, contactIcon;
    RelativeLayout multiLayout, multiLayout0;
    private TextView selectAllText, cancelText, deleteText, copyText, forwardText, uploadStatusText, charCountText;
    private ImageView simImage;
    private AVLoadingIndicatorView uploadProgress;
    private RelativeLayout bottomLayout, uploadStatusLayout;
    MessageAdapter conversationAdapter;
    private SelectedImageAdapter imageAdapter;
    ShowFullImageView fullImageView;
    StickerView stickerPreview;
    private ImageView blurImage;
    TextView noMessageText;
    private ChooseSimPopup simDialog;
    ConversationDetailDeleteDialog loadingDialog;
    /**
     * Last keyboard height measured by onGlobalLayout, in pixels. It is 0 while the keyboard is
     * considered hidden, so the hide branch runs only on the change from shown to hidden.
     */
    private int keyboardHeight;
    /**
     * Only read and cleared in refreshConversation, where it re-derives StartupState.loading from
     * the current CAMERA permission.
     */
    boolean cameraPermissionPending;

    @Override
    public void onPurchaseHistoryRestored() {
    }

    /**
     * Long-press on send offers a SIM choice only on a dual-SIM phone with both SIMs ready. Every
     * other case just logs "Nothing". Long-presses on other views do nothing beyond returning
     * true.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view == sendButton) {
            // hasOneSim is an exclusive or. For example, SIM1 ready and SIM2 not gives true, and
            // both ready gives false, which together with hasNoSim false opens the popup.
            boolean isSIM1Ready = TelephonyInfo.getInstance(this).isSIM1Ready(), isSIM2Ready = TelephonyInfo.getInstance(this).isSIM2Ready(),
                    hasOneSim = (isSIM1Ready && !isSIM2Ready) || (!isSIM1Ready && isSIM2Ready), hasNoSim = !isSIM1Ready && !isSIM2Ready;
            if (TelephonyInfo.getInstance(this).isDualSIM() && !hasOneSim && !hasNoSim) {
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Button", "Show Popup Select SIM");
                SubscriptionManager manager = SubscriptionManager.from(getApplicationContext());
                List<SubscriptionInfo> list = manager.getActiveSubscriptionInfoList();
                // The active subscription list can be null or empty. In that case no popup is
                // built, although the analytics event above has already been logged.
                if (list != null && list.size() > 0) {
                    simDialog = new ChooseSimPopup(view.getContext(), simImage, list, blurImage, rootLayout);
                    simDialog.showOnAnchor(view, 1, 0, true);
                }
            } else {
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Button", "Nothing");
            }
        }
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }

    /**
     * Called by SelectedImageAdapter when the user removes a queued image. It keeps the image
     * strip visibility and the send icon in step with what is left: with no images and no text,
     * send goes back to disabled.
     */
    @Override
    public void onItemRemoved(int position) {
        selectedImages.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (selectedImages.size() == 0) {
            imageList.setVisibility(View.GONE);
            if (messageInput.getText().toString().length() == 0) {
                isSendEmpty = true;
                sendButton.setImageResource(R.drawable.ic_send_disabled);
            }
        } else {
            imageList.setVisibility(View.VISIBLE);
            isSendEmpty = false;
            sendButton.setImageResource(R.drawable.ic_send_enabled);
        }
    }

    /**
     * Hands the update to ConversationUpdateRunnable through postHandler. That handler was created
     * with the activity, so the runnable runs later on the same looper. The EventBus handler uses
     * type 2 for a started sticker-set download and type 3 for download progress.
     */
    public void postSelectionUpdate(int type, int num) {
        postHandler.post(new ConversationUpdateRunnable(this, type, num));
    }

    /**
     * Logs a readable text for billing response codes 0 to 8 except 2. Any other code, including
     * 2, hits the default branch and returns without logging, although the stack trace above is
     * still printed.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        if (error != null) {
            error.printStackTrace();
        }
        String message;
        switch (errorCode) {
            case 0:
                message = "> Success - BILLING_RESPONSE_RESULT_OK";
                break;
            case 1:
                message = "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED";
                break;
            case 3:
                message = "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
                break;
            case 4:
                message = "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
                break;
            case 5:
                message = "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
                break;
            case 6:
                message = "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR";
                break;
            case 7:
                message = "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
                break;
            case 8:
                message = "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
                break;
            default:
                return;
        }
        Log.e("onBillingError", message);
    }

    /**
     * Runs after a successful purchase of an SMS form. It uses smsFormView.adapter.selectedInfo as
     * the purchased item, so that selection must still be the one the user bought. It reports the
     * purchase to the server, then updates analytics events and the running totals kept in
     * AdTimerPrefs.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        try {
            // A failure to reach the server is only logged. The analytics and counters below are
            // updated either way.
            ApiManager.getInstance(this).purchaseSmsFormWithTransaction(details, AppPrefs.getDeviceModel(this), smsFormView.adapter.selectedInfo.getSms_id(), new PurchaseResultCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        // Whole days since install, with integer division. For example, 3 days and 20 hours after
        // install gives "3day".
        bundle.putString("purchase_time", (int) ((System.currentTimeMillis() - AdTimerPrefs.getInstallTime(this)) / 1000L / 86400L) + "day");
        bundle.putString("purchase_pack", smsFormView.adapter.selectedInfo.getName());
        bundle.putString("order_id", details == null ? "" : details.purchaseInfo.purchaseData.orderId);
        // The First_Purchase event is sent once per install and only when tracking is allowed. The
        // flag is stored right after logging so later purchases skip it.
        if (!AdTimerPrefs.isEventLogged(this, "First_Purchase") && NetworkUtils.isTrackingAllowed(this)) {
            FirebaseTracker.getInstance(this).logEvent("First_Purchase", bundle);
            AdTimerPrefs.setEventLogged(this, "First_Purchase");
        }
        GoogleAnalyticsReporter.getInstance(this).logPurchaseEvent(this, "Purchase", "Pay SMS Form Success", smsFormView.adapter.selectedInfo.getName());
        FirebaseTracker.getInstance(this).logEvent("Purchase", bundle);
        // The counter is kept as a string, where an empty value means no purchase yet. A stored
        // "2" becomes "3", and a value that is not a number would throw here.
        String purchaseCount = AdTimerPrefs.getString(this, "purchase_count");
        if (purchaseCount.equals("")) {
            AdTimerPrefs.putString(this, "purchase_count", "1");
        } else {
            AdTimerPrefs.putString(this, "purchase_count", "" + (Integer.parseInt(purchaseCount) + 1));
        }
        FirebaseTracker.getInstance(this).setUserProperty("purchase_count", AdTimerPrefs.getString(this, "purchase_count"));
        // The running total adds each form's integer price. For example, a stored "50" plus a
        // price of 30 gives "80".
        String purchaseValue = AdTimerPrefs.getString(this, "purchase_value");
        if (purchaseValue.equals("")) {
            AdTimerPrefs.putString(this, "purchase_value", "" + smsFormView.adapter.selectedInfo.getPrice());
        } else {
            AdTimerPrefs.putString(this, "purchase_value", "" + (Integer.parseInt(purchaseValue) + smsFormView.adapter.selectedInfo.getPrice()));
        }
        FirebaseTracker.getInstance(this).setUserProperty("purchase_value", AdTimerPrefs.getString(this, "purchase_value"));
    }

    /**
     * Switches between normal and multi-select mode. Both directions hide the keyboard and every
     * bottom panel first. The adapter's selection flag and the fade-in or fade-out of header,
     * footer and control views then change together over 300 ms.
     */
    public void toggleSelectionMode(boolean enable) {
        KeyboardUtils.hideKeyboard(this);
        hideMultiLayout(true);
        if (enable) {
            isSelectionMode = true;
            conversationAdapter.setSelectionMode(true);
            FadeAnimations.fadeOut(backButton, 300L);
            FadeAnimations.fadeOut(callButton, 300L);
            FadeAnimations.fadeOut(userInfoButton, 300L);
            FadeAnimations.fadeOutAndHide(controlPanel, 300L);
            // The queued-image strip is faded out only if it was showing. On exit it returns only
            // when images are still queued.
            if (imageList.getVisibility() == View.VISIBLE) {
                FadeAnimations.fadeOut(imageList, 300L);
            }
            FadeAnimations.fadeIn(selectAllText, 300L);
            FadeAnimations.fadeIn(cancelText, 300L);
            FadeAnimations.fadeIn(bottomLayout, 300L);
        } else {
            isSelectionMode = false;
            conversationAdapter.setSelectionMode(false);
            // Only the counter is reset here. The checked flags on the SMS objects stay as they
            // were.
            selectedCount = 0;
            FadeAnimations.fadeIn(backButton, 300L);
            FadeAnimations.fadeIn(callButton, 300L);
            FadeAnimations.fadeIn(userInfoButton, 300L);
            FadeAnimations.fadeIn(controlPanel, 300L);
            if (selectedImages.size() != 0) {
                FadeAnimations.fadeIn(imageList, 300L);
            }
            FadeAnimations.fadeOut(selectAllText, 300L);
            FadeAnimations.fadeOut(cancelText, 300L);
            FadeAnimations.fadeOut(bottomLayout, 300L);
        }
    }

    /**
     * SmsMessage.calculateLength returns message count, code units used, code units remaining and
     * code unit size. The label shows remaining, then count in brackets: 10 plain GSM characters
     * give "150(1)".
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int[] lengthArr = SmsMessage.calculateLength(messageInput.getText().toString(), false);
        charCountText.setText(String.valueOf(lengthArr[2]) + "(" + lengthArr[0] + ")");
        // The counter becomes visible only once the input wraps to 3 or more lines. Queued images
        // alone also enable send even when the text is empty.
        if (messageInput.getText().toString().length() > 0 || selectedImages.size() > 0) {
            if (messageInput.getLineCount() >= 3) {
                charCountText.setVisibility(View.VISIBLE);
            } else {
                charCountText.setVisibility(View.GONE);
            }
            sendButton.setImageResource(R.drawable.ic_send_enabled);
            isSendEmpty = false;
        } else {
            sendButton.setImageResource(R.drawable.ic_send_disabled);
            isSendEmpty = true;
        }
    }

    /**
     * Runs once BillingProcessor is ready. Only when the billing service and one-time purchases
     * are available does it ask whether the remove-ads product is owned and pass that to
     * AdManager.setEnabled.
     */
    @Override
    public void onBillingInitialized() {
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                if (billingProcessor.isOneTimePurchaseSupported()) {
                    removeAdsPurchased = true;
                    try {
                        // If the ownership check throws, AdManager is set enabled as a fallback.
                        // Any exception in the outer check sets removeAdsPurchased to false.
                        AdManager.getInstance().setEnabled(billingProcessor.isPurchased(StartupState.purchaseInfo.getRemoveAdsId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        AdManager.getInstance().setEnabled(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                removeAdsPurchased = false;
            }
        }
    }

    /**
     * Closes whatever panel is up. resetIcons runs first, which stops music, sets activeIconId to
     * -1 and re-enables the controls. Each panel is hidden only if it reports being shown. With
     * animate false, as onTouch uses it, the bottom area is left without the hide animation.
     */
    public void hideMultiLayout(boolean animate) {
        resetIcons();
        if (voiceView != null && voiceView.isShowing()) {
            voiceView.hide();
        }
        if (musicView != null && musicView.isMusicShown()) {
            musicView.hide();
        }
        if (stickerStorageView != null && stickerStorageView.isLoaded()) {
            stickerStorageView.detach();
        }
        if (galleryView != null && galleryView.isVisible()) {
            galleryView.hide();
        }
        if (smsFormView != null && smsFormView.isOpened()) {
            smsFormView.hide();
        }
        if (animate) {
            multiLayout0.startAnimation(new ConversationDetailHideAnimation(this, 1f, 1f, 1f, 0f, 300, multiLayout0, true));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Binds all views, registers this activity as their listener, sets up both lists, then calls
     * initData. The data that initData reads, such as the conversation, is only valid after this
     * binding. Ads are set up last.
     */
    @Override
    protected void initViews() {
        GoogleAnalyticsReporter.getInstance(this).logEvent(this, "Conversation Detail Screen", "Conversation Detail Screen", "Show Conversation Detail Screen");
        loadingLayout = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__loading_view);
        rootLayout = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation_rootview);
        usernameText = (TextView) findViewById(R.id.txv_activity_detail_conversation__username);
        backButton = (ImageButton) findViewById(R.id.imb_activity_detail_conversation__back);
        callButton = (ImageButton) findViewById(R.id.imb_activity_detail_conversation__call);
        userInfoButton = (ImageButton) findViewById(R.id.imb_activity_detail_conversation__userinfo);
        messageList = (RecyclerView) findViewById(R.id.rv_activity_detail_conversation__messagelist);
        imageList = (RecyclerView) findViewById(R.id.rv_activity_detail_conversation__imagelist);
        controlPanel = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__controlpanel);
        messageInput = (EmojiconEditText) findViewById(R.id.edt_activity_detail_conversation__content_message);
        sendButton = (ImageButton) findViewById(R.id.imgbtn_activity_detail_conversation__sendmsg);
        cameraIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__camera);
        galleryIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__gallery);
        stickerIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__sticker);
        voiceIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__voice);
        smsFormIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__smsform);
        musicIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__music);
        contactIcon = (IkImageView) findViewById(R.id.imv_activity_detail_conversation__contact);
        multiLayout = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__multilayout);
        multiLayout0 = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__multilayout0);
        selectAllText = (TextView) findViewById(R.id.txv_activity_detail_conversation__selectall);
        cancelText = (TextView) findViewById(R.id.txv_activity_detail_conversation__cancel);
        bottomLayout = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__bottomview);
        deleteText = (TextView) findViewById(R.id.txv_activity_detail_conversation__delete);
        copyText = (TextView) findViewById(R.id.txv_activity_detail_conversation__copy);
        forwardText = (TextView) findViewById(R.id.txv_activity_detail_conversation__forward);
        simImage = (ImageView) findViewById(R.id.imv_activity_detail_conversation__sim);
        uploadStatusText = (TextView) findViewById(R.id.txv_activity_detail_conversation__uploadstatus);
        charCountText = (TextView) findViewById(R.id.txv_activity_detail_conversation__numbercharacter);
        showImageLayout = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__showimage);
        uploadStatusLayout = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__uploadstatus);
        uploadProgress = (AVLoadingIndicatorView) findViewById(R.id.pgw_activity_detail_conversation__progressupload);
        stickerPreview = (StickerView) findViewById(R.id.img_sicker_view_activity_newsms__preview_sticker);
        blurImage = (ImageView) findViewById(R.id.imv_activity_detail_conversation__blurimage);
        noMessageText = (TextView) findViewById(R.id.txv_activity_detail_conversation__nomessage);
        adContainer = (RelativeLayout) findViewById(R.id.rll_activity_detail_conversation__rootAds);
        loadingProgress = (ProgressBar) findViewById(R.id.prb_activity_detail_conversation__loadingSms);
        isSendEmpty = true;
        // ConversationLoadTask starts before the listeners are attached. Clicks are still ignored
        // until isReady turns true.
        new ConversationLoadTask(this).execute(new Void[]{});
        backButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        userInfoButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        sendButton.setOnLongClickListener(this);
        messageList.setOnTouchListener(this);
        cameraIcon.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);
        stickerIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        smsFormIcon.setOnClickListener(this);
        musicIcon.setOnClickListener(this);
        contactIcon.setOnClickListener(this);
        messageInput.setOnTouchListener(this);
        messageInput.addTextChangedListener(this);
        cancelText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        forwardText.setOnClickListener(this);
        copyText.setOnClickListener(this);
        new FocusRequestTask(this).execute(new Void[]{});
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // stackFromEnd makes a short thread sit at the bottom of the list, next to the input, as a
        // chat view expects.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setHasFixedSize(true);
        OverScrollDecoratorHelper.setUpOverScroll(messageList, 0);
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setHasFixedSize(true);
        // Any exception from initData is only logged, so the screen can stay open without adapters
        // when the intent data is bad.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The SIM badge shows on dual-SIM phones only. Any stored choice other than 1 shows the
        // SIM 2 icon.
        if (TelephonyInfo.getInstance(this).isDualSIM()) {
            simImage.setVisibility(View.VISIBLE);
            if (AppPrefs.getSimSelected(this) == 1) {
                simImage.setImageResource(R.drawable.ic_sim1);
            } else {
                simImage.setImageResource(R.drawable.ic_sim2);
            }
        } else {
            simImage.setVisibility(View.GONE);
        }
        // If the upload service is already uploading when the screen opens, its counts are
        // re-posted as an upload-status event. The status bar then appears without waiting for the
        // next real update.
        UploadService service = UploadService.getInstance();
        if (service != null && service.isUploading()) {
            EventBus.getDefault().post(new EventBusEntity("on_change_status_upload_file", "Uploading...", service.getSuccessCount(), service.getFailCount(), service.getQueueSize()));
        }
        stickerPreview.setVisibility(View.GONE);
        loadAdFlow();
        // Banners are created only while AdManager.isEnabled() is false and remote config allows a
        // banner here. The null checks stop a second banner from being added to adContainer.
        if (!AdManager.getInstance().isEnabled()) {
            if (AdManager.getInstance().isAdmob()) {
                if (RemoteConfig.getInstance().isBannerAdsConversationDetailShown() && adView == null) {
                    adView = new AdView(this);
                    adContainer.addView(adView);
                    AdRequest adRequest = AdManager.getInstance().loadAdmobBanner(this, adView);
                    if (adRequest != null) {
                        adView.loadAd(adRequest);
                    }
                }
            } else {
                if (RemoteConfig.getInstance().isBannerAdsConversationDetailShown() && facebookBannerAd == null) {
                    facebookBannerAd = AdManager.getInstance().createFacebookBannerAd(this);
                    if (facebookBannerAd != null) {
                        adContainer.addView(facebookBannerAd);
                        facebookBannerAd.setAdListener(new FacebookBannerListener(this));
                        facebookBannerAd.loadAd();
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter each time one message is checked or unchecked. Any check enables the
     * three actions. An uncheck disables them only when the count reaches 0, so checking 2 and
     * unchecking 1 leaves them enabled.
     */
    @Override
    public void updateSelectionCount(boolean checked) {
        try {
            if (checked) {
                selectedCount++;
                selectAllText.setText(getString(R.string.select_all));
                deleteText.setEnabled(true);
                deleteText.setTextColor(getResources().getColorStateList(R.color.text_action_enabled));
                copyText.setEnabled(true);
                copyText.setTextColor(getResources().getColorStateList(R.color.text_action_enabled));
                forwardText.setEnabled(true);
                forwardText.setTextColor(getResources().getColorStateList(R.color.text_action_enabled));
            } else {
                selectedCount--;
                if (selectedCount == 0) {
                    selectAllText.setText(getString(R.string.select_all));
                    deleteText.setEnabled(false);
                    deleteText.setTextColor(getResources().getColor(R.color.text_action_disabled));
                    copyText.setEnabled(false);
                    copyText.setTextColor(getResources().getColor(R.color.text_action_disabled));
                    forwardText.setEnabled(false);
                    forwardText.setTextColor(getResources().getColor(R.color.text_action_disabled));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the conversation parcel from the intent extras and wires the adapters. It then picks
     * one of three paths. An existing thread loads its messages and draft. A new conversation
     * without a thread id sends the first message at once. A new conversation that already has a
     * thread id reloads that thread and lets the callback send.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                conversation = bundle.getParcelable("bundle_sms_conversation");
                if (conversation != null) {
                    // This count is the baseline that refreshConversation later compares against
                    // to decide whether to reload.
                    unreadCount = SmsHelper.getMessageCountInThread(this, conversation);
                    conversationAdapter = new MessageAdapter(this, smsList, false, draftText, draftNumber, this);
                    messageList.setAdapter(conversationAdapter);
                    imageAdapter = new SelectedImageAdapter(this, selectedImages, this);
                    imageList.setAdapter(imageAdapter);
                    new InitViewsTask(this).execute(new Void[]{});
                    // The contact lookup uses the address stored for the thread id, not
                    // conversation.getNumber().
                    new ContactLookupTask(this, new ContactInfoCallback(this)).execute(new String[]{SmsHelper.getAddressByThreadId(this, conversation.getThreadId())});
                    isNewConversation = getIntent().getBooleanExtra("new_conversation", false);
                    boolean createVoiceSms = getIntent().getBooleanExtra("create_new_voice_sms", false);
                    boolean createImageSms = getIntent().getBooleanExtra("create_new_image_sms", false);
                    // Existing thread: mark it as the current conversation, restore its draft into
                    // the input, then load messages on the shared thread pool.
                    if (!isNewConversation) {
                        AppPrefs.setCurrentConversation(this, conversation.getThreadId());
                        messageInput.setText(SmsHelper.getDraft(this, conversation.getThreadId()));
                        new SmsThreadLoadTask(this, conversation, new ConversationSmsLoadListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else if (conversation.getThreadId() == null) {
                        SmsHelper.lastMessageId = SmsHelper.getLastThreadId(this);
                        loadingProgress.setVisibility(View.GONE);
                        if (createVoiceSms) {
                            File voiceName = new File(StoragePaths.VOICE_DIR + "/" + conversation.getBody());
                            VoiceMessageUtils.sendVoiceMessage(this, voiceName, conversation);
                        } else if (createImageSms) {
                            if (!conversation.getBody().equals("")) {
                                SmsHelper.sendSms(this, conversation.getBody(), conversation.getNumber(), conversation.getTime() + "");
                            }
                            ImageUtils.sendImages(this, getIntent().getParcelableArrayListExtra("list_image_new_sms"), conversation);
                        } else {
                            SmsHelper.sendSms(this, conversation.getBody(), conversation.getNumber(), conversation.getTime() + "");
                        }
                    } else {
                        AppPrefs.setCurrentConversation(this, conversation.getThreadId());
                        new SmsThreadLoadTask(this, conversation, new ConversationReloadCallback(this, createVoiceSms, createImageSms)).execute(new Void[]{});
                    }
                    return;
                }
            }
        }
        // Reached when there is no intent, no extras or no conversation parcel. The user gets an
        // error toast and the screen closes.
        ToastUtils.showLongToast(this, getString(R.string.an_error_occured_please_try_again_later));
        finish();
    }

    /**
     * Called the moment a function icon is tapped, before its animation runs. It sets isLocked and
     * disables the input and all seven icons so no second tap can start while the icon animates.
     * Music playing in the music panel is stopped.
     */
    public void disableControls() {
        isLocked = true;
        if (musicView.getShareMusicAdapterPage() != null && musicView.getShareMusicAdapterPage().isPlaying) {
            musicView.getShareMusicAdapterPage().stopMusic();
        }
        ActivityUtils.onPanelOpen(this);
        messageInput.setEnabled(false);
        cameraIcon.setEnabled(false);
        galleryIcon.setEnabled(false);
        stickerIcon.setEnabled(false);
        voiceIcon.setEnabled(false);
        smsFormIcon.setEnabled(false);
        musicIcon.setEnabled(false);
        contactIcon.setEnabled(false);
    }

    /**
     * Single EventBus entry point. It switches on the command string and changes the message list,
     * the upload status bar, the image queue, receiver registration or the pack panels. Unknown
     * commands fall through the switch and are ignored.
     */
    @Subscribe
    public void getEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getCommand()) {
            // While uploading, the text reads like "Uploading... 2/5". The bar fades in only on
            // the event that reports 0 files done.
            case "on_change_status_upload_file": {
                if (eventBusEntity.getStatusUploadFile().equals("Uploading...")) {
                    uploadStatusText.setText(eventBusEntity.getStatusUploadFile() + " " + eventBusEntity.getCurrentNumberFileUploaded() + "/" + eventBusEntity.getTotalNumberFileUpload());
                    if (eventBusEntity.getCurrentNumberFileUploaded() == 0) {
                        uploadProgress.setVisibility(View.VISIBLE);
                        FadeAnimations.fadeIn(uploadStatusLayout, 1000L);
                    }
                } else {
                    // The final summary stays visible while the bar fades out over 4000 ms, four
                    // times the 1000 ms fade-in.
                    uploadStatusText.setText(eventBusEntity.getStatusUploadFile() + getString(R.string.success) + eventBusEntity.getCurrentNumberFileUploaded() +
                            getString(R.string.failed) + eventBusEntity.getCurrentNumberFileUploadFail());
                    uploadProgress.setVisibility(View.GONE);
                    FadeAnimations.fadeOut(uploadStatusLayout, 4000L);
                }
                break;
            }
            // Only acted on while the preference says this screen is running. The work is posted
            // to mainHandler rather than done inline.
            case "on_show_dialog_download_finish": {
                if (AppPrefs.isConversationDetailActivityRunning(this)) {
                    mainHandler.post(new ConversationStatusRunnable(this, eventBusEntity));
                }
                break;
            }
            // A bitmap in the event takes priority over a file path.
            case "on_show_full_imageview": {
                if (eventBusEntity.getBitmap() != null) {
                    fullImageView.showBitmap(fullImageView, eventBusEntity.getBitmap());
                } else {
                    fullImageView.showFile(fullImageView, eventBusEntity.getImagePath());
                }
                showImageLayout.setVisibility(View.VISIBLE);
                break;
            }
            // An image picked in the gallery panel is appended to the queue, which enables send.
            case "onselected_gallery": {
                selectedImages.add(eventBusEntity.getSelectedGallery());
                imageList.setVisibility(View.VISIBLE);
                isSendEmpty = false;
                sendButton.setImageResource(R.drawable.ic_send_enabled);
                imageAdapter.notifyDataSetChanged();
                break;
            }
            // Removes the first queued image whose path matches. The break right after remove
            // stops the for-each iterator from continuing over a changed list, which would throw
            // ConcurrentModificationException.
            case "on_remove_selected_gallery": {
                for (ImageEntity image : selectedImages) {
                    if (eventBusEntity.getSelectedGallery().getPath().equals(image.getPath())) {
                        selectedImages.remove(image);
                        break;
                    }
                }
                if (selectedImages.size() == 0) {
                    imageList.setVisibility(View.GONE);
                    if (messageInput.getText().toString().length() == 0) {
                        isSendEmpty = true;
                        sendButton.setImageResource(R.drawable.ic_send_disabled);
                    }
                } else {
                    imageList.setVisibility(View.VISIBLE);
                    isSendEmpty = false;
                    sendButton.setImageResource(R.drawable.ic_send_enabled);
                }
                imageAdapter.notifyDataSetChanged();
                break;
            }
            // The reverse direction: removing from the strip tells the gallery panel to uncheck
            // the image at that position.
            case "on_remove_selected_gallery_from_selected_list":
                galleryView.setRemoveSelectedImage(eventBusEntity.getSelectedGallery().getPosition());
                break;
            // Our own sent message. A screen opened for a new conversation has no thread id until
            // here, so the first such event copies the thread and message id and marks it current.
            // The message is then appended and the list scrolled to the end.
            case "onew_message_outgoing_conversation": {
                if (conversation.getThreadId() == null) {
                    conversation.setThreadId(eventBusEntity.getConversation().getThreadId());
                    conversation.setId(eventBusEntity.getConversation().getId());
                    AppPrefs.setCurrentConversation(this, conversation.getThreadId());
                }
                messageList.setVisibility(View.VISIBLE);
                noMessageText.setVisibility(View.GONE);
                smsList.add(eventBusEntity.getConversation());
                conversationAdapter.notifyDataSetChanged();
                ActivityUtils.onMessageSent(this);
                messageList.getLayoutManager().scrollToPosition(smsList.size() + 1);
                break;
            }
            // Incoming messages are shown only if they belong to this thread. lastMessageId is
            // updated and SmsHelper.runInBackground is run for the thread.
            case "onew_message_incoming_conversation":
                if (eventBusEntity.getConversation().getThreadId().equals(conversation.getThreadId())) {
                    messageList.setVisibility(View.VISIBLE);
                    noMessageText.setVisibility(View.GONE);
                    smsList.add(eventBusEntity.getConversation());
                    SmsHelper.lastMessageId = eventBusEntity.getConversation().getId();
                    conversationAdapter.notifyDataSetChanged();
                    SmsHelper.runInBackground(this, conversation.getThreadId());
                    messageList.getLayoutManager().scrollToPosition(smsList.size() + 1);
                }
                break;
            // Each outgoing message gets its own sent and delivered receiver, filtered on actions
            // built from its id, for example "SMS_SENT_42" and "SMS_DELIVERED_42". All three
            // parallel lists are appended at the same index.
            case "on_register_new_receiver_outgoing_sms": {
                String id = eventBusEntity.getSmsId();
                smsSentReceivers.add(new SendSmsStatusReceiver());
                smsDeliveredReceivers.add(new DeliverReceiver());
                pendingSmsIds.add(id);
                registerReceiver(smsSentReceivers.get(smsSentReceivers.size() - 1), new IntentFilter("SMS_SENT_" + id));
                registerReceiver(smsDeliveredReceivers.get(smsDeliveredReceivers.size() - 1), new IntentFilter("SMS_DELIVERED_" + id));
                break;
            }
            // Finds the message whose id matches the event, updates its type from the status text,
            // and on a final status unregisters and drops that message's receivers. Within the
            // loop, the variable named conversation is the list item and hides the field of the
            // same name.
            case "on_change_status_outgoing_sms": {
                for (SMS conversation : smsList) {
                    if (conversation.getId().equals(eventBusEntity.getSmsId())) {
                        // An id this screen does not track leaves index at -1, and no receivers
                        // are dropped.
                        int index = -1;
                        switch (eventBusEntity.getStatusLastOutgoingSMS()) {
                            // A failed send is final, so its receivers are removed at once and no
                            // delivery report is awaited.
                            case "Send failure":
                                conversation.setType("5");
                                for (int i = 0; i < pendingSmsIds.size(); i++) {
                                    if (pendingSmsIds.get(i).equals(eventBusEntity.getSmsId())) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index < 0) break;
                                unregisterReceiver(smsSentReceivers.get(index));
                                unregisterReceiver(smsDeliveredReceivers.get(index));
                                smsSentReceivers.remove(index);
                                smsDeliveredReceivers.remove(index);
                                pendingSmsIds.remove(index);
                                break;
                            // The receivers stay registered for the delivery report that
                            // follows.
                            case "Sent":
                                conversation.setType("2");
                                break;
                            case "Delivered":
                                conversation.setType("10");
                                // Falls through: either delivery report ends the message's receivers.
                            case "Deliver canceled":
                                for (int i = 0; i < pendingSmsIds.size(); i++) {
                                    if (pendingSmsIds.get(i).equals(eventBusEntity.getSmsId())) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index < 0) break;
                                unregisterReceiver(smsSentReceivers.get(index));
                                unregisterReceiver(smsDeliveredReceivers.get(index));
                                smsSentReceivers.remove(index);
                                smsDeliveredReceivers.remove(index);
                                pendingSmsIds.remove(index);
                                break;
                        }
                        conversationAdapter.notifyDataSetChanged();
                        // The handler returns after the first matching message. If no message
                        // matches, the list is still refreshed below.
                        return;
                    }
                }
                conversationAdapter.notifyDataSetChanged();
                break;
            }
            // Sticker sets finished downloading. Each page's status is reset to 0 before the packs
            // reload, but only if the sticker panel has been created.
            case "ON_DOWNLOAD_SETS_STICKER_FINISH":
                if(stickerStorageView != null) {
                    for (int i = 0; i < stickerStorageView.adapter.pages.size(); i++) {
                        stickerStorageView.adapter.pages.get(i).status = 0;
                    }
                    LoadStickersTask loadStickersTask = new LoadStickersTask(PackManager.getInstance().getStickers(), PackManager.getInstance().getStickerInfos(), new ConversationLockListener(this));
                    loadStickersTask.execute(this);
                }
                break;
            case "onlongclick_edit_detail_conversation":
                toggleSelectionMode(true);
                break;
            case "ON_DOWNLOAD_STICKER_FINISH":
            case "on_download_image_file_finish":
                unreadCount = SmsHelper.getMessageCountInThread(this, conversation);
                new SmsThreadLoadTask(this, conversation, new ConversationSmsCallback(this)).execute(new Void[0]);
                break;
            // Same reset and reload as a finished set download, with a different completion
            // listener.
            case "PURCHASE_SETSTICKER_COMPLETE":
                for (int i = 0; i < stickerStorageView.adapter.pages.size(); i++) {
                    stickerStorageView.adapter.pages.get(i).status = 0;
                }
                LoadStickersTask loadStickersTask1 = new LoadStickersTask(PackManager.getInstance().getStickers(), PackManager.getInstance().getStickerInfos(), new ConversationUnlockListener(this));
                loadStickersTask1.execute(this);
                break;
            case "START_DOWNLOAD_SETS_STICKER":
                postSelectionUpdate(2, eventBusEntity.getNumberSelected());
                break;
            case "ON_DELETE_SETS_STICKER_FINISH":
            // Deleted sets and this command reload the sticker packs without resetting page status
            // first.
            case "MOVIE_STICKER": {
                LoadStickersTask loadStickersTask = new LoadStickersTask(PackManager.getInstance().getStickers(), PackManager.getInstance().getStickerInfos(), new ConversationLockRetryListener(this));
                loadStickersTask.execute(this);
                break;
            }
            case "PROGRESS_DOWNLOAD_STICKER":
                postSelectionUpdate(3, eventBusEntity.getNumberSelected());
                break;
            // A purchased or newly downloaded SMS form pack reloads the form list.
            case "PURCHASE_SMS_COMPLETE":
            case "ON_DOWNLOAD_SMS_FORM_FINISH": {
                LoadSmsFormsTask loadTask = new LoadSmsFormsTask(PackManager.getInstance().getSmsForms(), new ConversationSendListener(this));
                loadTask.execute();
            }
            break;
        }
    }

    /**
     * BillingProcessor gets the result first. The normal handling runs only when it did not claim
     * the result, yet the result-code switch below runs in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, intent)) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    // Request 3 is the camera capture started in onRequestPermissionsResult. The
                    // photo is read from cameraImagePath because that intent returns no data.
                    case 3:
                        selectedImages.add(new ImageEntity(cameraImagePath));
                        break;
                    // The contact picker returns the chosen contacts, which are appended one per
                    // line. For example, two contacts give "\n[Ann : 555]\n[Bo : 777]\n". The
                    // synthetic ACTION_DOWN is sent through the input's touch listener, so onTouch
                    // runs its tap handling.
                    case 4:
                        ArrayList<BaseContactEntity> contacts = intent.getParcelableArrayListExtra("selected");
                        StringBuilder numberList = new StringBuilder("\n");
                        for (BaseContactEntity baseContactEntity : contacts) {
                            numberList.append("[").append(baseContactEntity.getName()).append(" : ").append(baseContactEntity.getPhoneNumber()).append("]").append("\n");
                        }
                        String msg = messageInput.getText().toString();
                        messageInput.setText(msg + numberList);
                        Long tsLong = System.currentTimeMillis();
                        MotionEvent motionEvent = MotionEvent.obtain(tsLong, tsLong + 100, MotionEvent.ACTION_DOWN, 0, 0, 0);
                        messageInput.dispatchTouchEvent(motionEvent);
                        return;
                    // The picked image's URI string is queued. A missing intent shows a toast and
                    // skips the shared update below.
                    case 5:
                        if (intent != null) {
                            selectedImages.add(new ImageEntity(intent.getDataString()));
                        } else {
                            ToastUtils.showShortToast(this, getString(R.string.cannot_choose_this_image));
                            return;
                        }
                        break;
                    // Appends the returned name and link on their own lines, with a leading
                    // newline only when text is already present.
                    case 7: {
                        if (messageInput.getText().toString().length() > 0) {
                            messageInput.setText(messageInput.getText().toString() + "\n" + intent.getStringExtra("name") + "\n" + intent.getStringExtra("link"));
                        } else {
                            messageInput.setText(intent.getStringExtra("name") + "\n" + intent.getStringExtra("link"));
                        }
                        return;
                    }
                    // Request 6 resets the send counter used to prompt for the default SMS app, on
                    // both OK and cancel.
                    case 6: {
                        AppPrefs.setTimeDialogSetDefault(this, 0);
                        return;
                    }
                    default:
                        return;
                }
                // Shared tail for requests 3 and 5: a new image was queued, so show the strip and
                // enable send.
                imageList.setVisibility(View.VISIBLE);
                isSendEmpty = false;
                sendButton.setImageResource(R.drawable.ic_send_enabled);
                imageAdapter.notifyDataSetChanged();
                break;
            }
            case RESULT_CANCELED:
                if (requestCode == 6) {
                    AppPrefs.setTimeDialogSetDefault(this, 0);
                }
                break;
        }
    }

    /**
     * Back press closes one layer at a time, in this order: SIM popup, selection mode, music song
     * list, full-screen image, bottom panel, one interstitial. Only then does it save or delete
     * the draft and leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (simDialog != null && simDialog.isShowing()) {
            simDialog.dismiss();
        } else if (isSelectionMode) {
            toggleSelectionMode(false);
        } else {
            if (musicView != null && musicView.getShareMusicAdapterPage() != null && musicView.getShareMusicAdapterPage().showingSongs) {
                musicView.getShareMusicAdapterPage().albumGrid.setVisibility(View.VISIBLE);
                musicView.getShareMusicAdapterPage().songList.setVisibility(View.GONE);
                musicView.getShareMusicAdapterPage().showingSongs = false;
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Music Icon", "Click Back Bottom Button");
            } else {
                if (fullImageView != null && fullImageView.isOpened()) {
                    fullImageView.setVisibility(View.GONE);
                    fullImageView.hide();
                } else {
                    // The panel counts as open when an icon is active or isKeyboardClosed is
                    // false. It is closed only when it is unlocked and the soft keyboard is not
                    // up.
                    if (!isLocked && !isSoftKeyboardOpen && (activeIconId != -1 || !isKeyboardClosed)) {
                        hideMultiLayout(true);
                    } else {
                        // The interstitial is tried on the first back press that reaches this
                        // point. adsDialogShown keeps the following press from trying again.
                        if (showAdsDialog && !adsDialogShown) {
                            adsDialogShown = true;
                            showInterstitialOnBack();
                        } else {
                            GoogleAnalyticsReporter.getInstance(this).logEvent(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Back Bottom");
                            AppPrefs.setConversationDetailActivityRunning(this, false);
                            AppPrefs.setCurrentConversation(this, "-1");
                            // Drafts are written only when this app is the default SMS app.
                            // Existing drafts are deleted first, and the new one is saved only
                            // when the delete did not return -1. An empty input just deletes the
                            // thread's drafts.
                            if (messageInput != null && messageInput.getText().toString().length() > 0 && DefaultSmsHelper.isDefaultSmsApp(this)) {
                                if (SmsHelper.deleteDrafts(this, conversation.getThreadId()) != -1) {
                                    SmsHelper.saveDraft(this, messageInput.getText().toString(), conversation.getThreadId());
                                    ToastUtils.showShortToast(this, getString(R.string.message_saved_as_drag));
                                }
                            } else {
                                if (DefaultSmsHelper.isDefaultSmsApp(this)) {
                                    SmsHelper.deleteDrafts(this, conversation.getThreadId());
                                }
                            }
                            // Screens opened from a notification or for a new conversation restart
                            // MainActivity with a cleared task. Otherwise the result goes back to
                            // the caller.
                            boolean isFromNotify = getIntent().getBooleanExtra("open_from_notify", false), isNewMessage = getIntent().getBooleanExtra("new_conversation", false);
                            KeyboardUtils.hideKeyboard(this);
                            if (!isFromNotify && !isNewMessage) {
                                Intent intent = getIntent();
                                if (showAdsDialog) {
                                    // Counts exits toward the remove-ads suggestion. With a
                                    // configured count of 3, stored values 1 and 2 are
                                    // incremented, and at 3 the flag is set and the counter
                                    // returns to 1.
                                    int openCount = AppPrefs.getNumShowSuggestRemoveAdsDialog(this);
                                    if (RemoteConfig.getInstance().getSuggestRemoveAdsDialogCount() == openCount) {
                                        intent.putExtra("show_remove_ads_dialog", true);
                                        AppPrefs.setNumShowSuggestRemoveAdsDialog(this, 1);
                                    } else {
                                        AppPrefs.setNumShowSuggestRemoveAdsDialog(this, (openCount + 1));
                                        intent.putExtra("show_remove_ads_dialog", false);
                                    }
                                } else {
                                    intent.putExtra("show_remove_ads_dialog", false);
                                }
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                            } else {
                                Intent restart = new Intent(this, MainActivity.class);
                                restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(restart);
                                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                finish();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles every tap on the screen. Taps are ignored until isReady. Then each view gets its own
     * branch, and a shared tail shows the bottom panel area when a panel icon became active.
     */
    @Override
    public void onClick(View view) {
        if (!isReady) {
            return;
        }
        // Tapping anything other than send, call or contact info first restores the active icon to
        // its first frame. activeIconId itself is left unchanged here.
        if (activeIconId != -1 && view != sendButton && view != callButton && view != userInfoButton) {
            resetActiveIcon();
        }
        // Back arrow: the same ad, draft and exit logic as onBackPressed, but run directly without
        // the panel and selection checks, and with its own draft toast text.
        if (view == backButton) {
            if (showAdsDialog && !adsDialogShown) {
                adsDialogShown = true;
                showInterstitialOnBack();
            } else {
                GoogleAnalyticsReporter.getInstance(this).logEvent(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Back Top");
                AppPrefs.setConversationDetailActivityRunning(this, false);
                AppPrefs.setCurrentConversation(this, "-1");
                if (messageInput.getText().toString().length() > 0 && DefaultSmsHelper.isDefaultSmsApp(this)) {
                    if (SmsHelper.deleteDrafts(this, conversation.getThreadId()) != -1) {
                        SmsHelper.saveDraft(this, messageInput.getText().toString(), conversation.getThreadId());
                        ToastUtils.showShortToast(this, getString(R.string.message_saved_draft));
                    }
                } else {
                    if (DefaultSmsHelper.isDefaultSmsApp(this)) {
                        SmsHelper.deleteDrafts(this, conversation.getThreadId());
                    }
                }
                boolean isFromNotify = getIntent().getBooleanExtra("open_from_notify", false), isNewMessage = getIntent().getBooleanExtra("new_conversation", false);
                KeyboardUtils.hideKeyboard(this);
                if (isFromNotify || isNewMessage) {
                    Intent restart = new Intent(this, MainActivity.class);
                    restart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(restart);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    finish();
                } else {
                    Intent intent = getIntent();
                    if (showAdsDialog) {
                        int openCount = AppPrefs.getNumShowSuggestRemoveAdsDialog(this);
                        if (RemoteConfig.getInstance().getSuggestRemoveAdsDialogCount() == openCount) {
                            intent.putExtra("show_remove_ads_dialog", true);
                            AppPrefs.setNumShowSuggestRemoveAdsDialog(this, 1);
                        } else {
                            AppPrefs.setNumShowSuggestRemoveAdsDialog(this, (openCount + 1));
                            intent.putExtra("show_remove_ads_dialog", false);
                        }
                    } else {
                        intent.putExtra("show_remove_ads_dialog", false);
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        } else if (view == callButton) {
            GoogleAnalyticsReporter.getInstance(this).logEvent(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Back Top");
            ActivityUtils.onButtonClick(this);
            // From Android M, the CALL_PHONE permission is requested with code 9000 when missing.
            // onRequestPermissionsResult places the call once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9000);
                } else {
                    PhoneIntents.callNumber(this, conversation.getNumber());
                }
            } else {
                PhoneIntents.callNumber(this, conversation.getNumber());
            }
        } else if (view == userInfoButton) {
            ActivityUtils.onButtonClick(this);
            PhoneIntents.showContactOrAddNumber(this, conversation.getNumber());
        }  else if (view == selectAllText) {
            ActivityUtils.onButtonClick(this);
            // The button toggles on its label. Select-all checks every message in smsList and sets
            // the count to the list size. The other label unchecks all and sets the count to 0.
            if (selectAllText.getText().toString().equals(getString(R.string.select_all))) {
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Item", "Click Select All Button");
                for (SMS conversation : smsList) {
                    conversation.setCheckEdit(true);
                }
                setSelectionIcons(true);
                selectAllText.setText(R.string.unselect_all);
                selectedCount = smsList.size();
                deleteText.setEnabled(true);
                deleteText.setTextColor(getResources().getColorStateList(R.color.text_action_enabled));
                copyText.setEnabled(true);
                copyText.setTextColor(getResources().getColorStateList(R.color.text_action_enabled));
                forwardText.setEnabled(true);
                forwardText.setTextColor(getResources().getColorStateList(R.color.text_action_enabled));
            } else {
                for (SMS conversation : smsList) {
                    conversation.setCheckEdit(false);
                }
                setSelectionIcons(false);
                selectAllText.setText(getString(R.string.select_all));
                selectedCount = 0;
                deleteText.setEnabled(false);
                deleteText.setTextColor(getResources().getColor(R.color.text_action_disabled));
                copyText.setEnabled(false);
                copyText.setTextColor(getResources().getColor(R.color.text_action_disabled));
                forwardText.setEnabled(false);
                forwardText.setTextColor(getResources().getColor(R.color.text_action_disabled));
            }
        } else if (view == cancelText) {
            GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Item", "Click Cancel Button");
            toggleSelectionMode(false);
        } else if (view == sendButton) {
            ActivityUtils.onButtonClick(this);
            // With nothing to send, a tap behaves like a long press and may show the SIM popup.
            if (isSendEmpty) {
                sendButton.performLongClick();
            } else {
                GoogleAnalyticsReporter.getInstance(this).logEvent(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Send SMS Button");
                // Spaces are removed before the number check. A number that fails it gets an error
                // dialog and nothing is sent.
                if (PhoneNumberUtils.isGlobalPhoneNumber(conversation.getNumber().replace(" ", ""))) {
                    // Each send tap to a valid number raises the counter checked below. The
                    // default-SMS request fires when it reaches exactly 3.
                    AppPrefs.setTimeDialogSetDefault(this, (AppPrefs.getTimeDialogSetDefault(this) + 1));
                    if (messageInput.getText().toString().length() > 0) {
                        // A send is counted as an SMS form send only while StartupState.started is
                        // set and its counter is non-zero and at least the typed length. For
                        // example, a counter of 120 with 80 typed characters counts, and both
                        // values are then reset.
                        if (StartupState.started && StartupState.counter != 0) {
                            if (StartupState.counter >= messageInput.length()) {
                                StartupState.counter = 0;
                                StartupState.started = false;
                                String count = AdTimerPrefs.getString(this, "total_sms_form_send");
                                if (count.equals("")) {
                                    AdTimerPrefs.putString(this, "total_sms_form_send", "1");
                                } else {
                                    AdTimerPrefs.putString(this, "total_sms_form_send", (Integer.parseInt(count) + 1) + "");
                                }
                                FirebaseTracker.getInstance(this).setUserProperty("total_sms_form_send", AdTimerPrefs.getString(this, "total_sms_form_send"));
                            }
                        }
                        // The text is read before the input is cleared, and the send icon is
                        // disabled right away.
                        String smsContent = messageInput.getText().toString();
                        messageInput.setText("");
                        SmsHelper.sendSms(this, smsContent, conversation.getNumber(), null);
                        sendButton.setImageResource(R.drawable.ic_send_disabled);
                        isSendEmpty = true;
                    }
                    // Images are sent only with a network connection. Without one, the queue is
                    // kept, send stays enabled and a dialog explains why.
                    if (selectedImages.size() != 0) {
                        if (NetworkUtils.isConnected(this)) {
                            sendButton.setImageResource(R.drawable.ic_send_disabled);
                            isSendEmpty = true;
                            ImageUtils.sendImages(this, selectedImages, conversation);
                            selectedImages.clear();
                            galleryView.clearSelection();
                            imageList.setVisibility(View.GONE);
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            sendButton.setImageResource(R.drawable.ic_send_enabled);
                            isSendEmpty = false;
                            SweetAlertDialog alertDialog = new SweetAlertDialog(this, 1);
                            alertDialog.setConfirmText(getString(R.string.ok));
                            alertDialog.setConfirmClickListener(new ConversationDismissListener(this, alertDialog));
                            alertDialog.setDialogPanel(false);
                            alertDialog.setTitleText(getString(R.string.error));
                            alertDialog.setContentText(getString(R.string.no_connect_internet));
                            alertDialog.setCanceledOnTouchOutside(true);
                            alertDialog.show();
                        }
                    }
                    if (AppPrefs.getTimeDialogSetDefault(this) == 3) {
                        DefaultSmsHelper.requestDefaultSmsApp(this);
                    }
                } else {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(this, 1);
                    alertDialog.setConfirmText(getString(R.string.ok));
                    alertDialog.setConfirmClickListener(new ConversationDialogListener(this, alertDialog));
                    alertDialog.setDialogPanel(false);
                    alertDialog.setTitleText(getString(R.string.error));
                    alertDialog.setContentText(getString(R.string.unable_send_message_contact));
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                }
            }
        } else if (view == cameraIcon) {
            // Panel icons share one pattern: lock the controls, record activeIconId, play the icon
            // animation and hide the other panels. The camera branch only closes an open panel.
            // Its next step is handled by the animation's finish listener set in
            // loadIconAnimations.
            if (!isLocked) {
                disableControls();
                activeIconId = cameraIcon.getId();
                if (!isKeyboardClosed) {
                    hideMultiLayout(true);
                }
                cameraIcon.playAnimation();
            }
        } else if (view == galleryIcon) {
            if (!isLocked) {
                disableControls();
                activeIconId = galleryIcon.getId();
                galleryIcon.playAnimation();
                if (voiceView != null && voiceView.isShowing()) {
                    voiceView.hide();
                }
                if (musicView != null && musicView.isMusicShown()) {
                    musicView.hide();
                }
                if (this.smsFormView != null && this.smsFormView.isOpened()) {
                    this.smsFormView.hide();
                }
                if (stickerStorageView != null && stickerStorageView.isLoaded()) {
                    stickerStorageView.detach();
                }
                if (!galleryView.isVisible()) {
                    galleryView.show(galleryView, selectedImages);
                }
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Select Picture Icon", "Show Picture List");
            }
        } else if (view == stickerIcon) {
            if (!isLocked) {
                disableControls();
                activeIconId = stickerIcon.getId();
                stickerIcon.playAnimation();
                if (voiceView != null && voiceView.isShowing()) {
                    voiceView.hide();
                }
                if (musicView != null && musicView.isMusicShown()) {
                    musicView.hide();
                }
                if (this.smsFormView != null && this.smsFormView.isOpened()) {
                    this.smsFormView.hide();
                }
                if (galleryView != null && galleryView.isVisible()) {
                    galleryView.hide();
                }
                // The loading overlay goes up before the sticker panel loads. The sticker pack is
                // loaded only once, and ConversationHideListener is given to that load.
                loadingLayout.setVisibility(View.VISIBLE);
                if (!stickerStorageView.isLoaded()) {
                    stickerStorageView.loadAsync(false, new ConversationHideListener(this));
                }
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Sticker Icon", "Show Sticker List");
            }
        } else if (view == voiceIcon) {
            if (!isLocked) {
                disableControls();
                activeIconId = voiceIcon.getId();
                voiceIcon.playAnimation();
                if (musicView != null && musicView.isMusicShown()) {
                    musicView.hide();
                }
                if (smsFormView != null && smsFormView.isOpened()) {
                    smsFormView.hide();
                }
                if (stickerStorageView != null && stickerStorageView.isLoaded()) {
                    stickerStorageView.detach();
                }
                if (galleryView != null && galleryView.isVisible()) {
                    galleryView.hide();
                }
                if (!voiceView.isShowing()) {
                    voiceView.show(voiceView, conversation);
                }
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Voice Icon", "Show Voice Record");
            }
        } else if (view == smsFormIcon) {
            if (!isLocked) {
                disableControls();
                activeIconId = smsFormIcon.getId();
                smsFormIcon.playAnimation();
                if (voiceView != null && voiceView.isShowing()) {
                    voiceView.hide();
                }
                if (musicView != null && musicView.isMusicShown()) {
                    musicView.hide();
                }
                if (stickerStorageView != null && stickerStorageView.isLoaded()) {
                    stickerStorageView.detach();
                }
                if (galleryView != null && galleryView.isVisible()) {
                    galleryView.hide();
                }
                loadingLayout.setVisibility(View.VISIBLE);
                // The SMS form panel opens through two delayed runnables at 300 ms and 400 ms
                // after the loading overlay is shown.
                new Handler().postDelayed(new ConversationShowRunnable(this), 300L);
                new Handler().postDelayed(new ConversationHideRunnable(this), 400L);
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click SMS Form Icon", "Show SMS Form List");
            }
        } else if (view == musicIcon) {
            if (!isLocked) {
                disableControls();
                activeIconId = musicIcon.getId();
                musicIcon.playAnimation();
                if (voiceView != null && voiceView.isShowing()) {
                    voiceView.hide();
                }
                if (smsFormView != null && smsFormView.isOpened()) {
                    smsFormView.hide();
                }
                if (stickerStorageView != null && stickerStorageView.isLoaded()) {
                    stickerStorageView.detach();
                }
                if (galleryView != null && galleryView.isVisible()) {
                    galleryView.hide();
                }
                if (!musicView.isMusicShown()) {
                    musicView.show(musicView);
                }
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Music Icon", "Show Music Category List");
            }
        } else if (view == this.contactIcon) {
            // Contact closes any open panel instead of opening one. The finish listener on its
            // animation carries on from there.
            if (!isLocked) {
                disableControls();
                activeIconId = this.contactIcon.getId();
                hideMultiLayout(true);
                this.contactIcon.playAnimation();
                GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Select Contact Icon", "Show Select Contact Screen");
            }
        } else if (view == deleteText) {
            GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Item", "Click Delete Button");
            ActivityUtils.onButtonClick(this);
            SweetAlertDialog deleteDialog;
            // Deleting needs the default SMS app. If this app is not the default, the dialog
            // offers to make it so instead of deleting.
            if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
                deleteDialog = new SweetAlertDialog(this, 3);
                deleteDialog.setConfirmText(getString(R.string.make_default));
                deleteDialog.setConfirmClickListener(new ConversationDetailDismissListener2(this, deleteDialog));
                deleteDialog.setCancelText(getString(R.string.no_thank));
                deleteDialog.setCancelClickListener(new ConversationDetailDismissListener3(this, deleteDialog));
                deleteDialog.setTextsizeButton(14f);
                deleteDialog.setDialogPanel(false);
                deleteDialog.setTitleText(getString(R.string.could_not_delete_message));
                deleteDialog.setContentText(getString(R.string.please_set) + getString(R.string.app_name) + getString(R.string.as_the_default_app_to_use_this_feature));
            } else {
                deleteDialog = new SweetAlertDialog(this, 3);
                deleteDialog.setConfirmText(getString(R.string.delete));
                deleteDialog.setConfirmClickListener(new ConversationDetailReopenListener(this, deleteDialog));
                deleteDialog.setCancelText(getString(R.string.cancel));
                deleteDialog.setCancelClickListener(new ConversationDetailDismissListener(this, deleteDialog));
                deleteDialog.setTextsizeButton(14f);
                deleteDialog.setDialogPanel(false);
                deleteDialog.setTitleText(getString(R.string.warning));
                deleteDialog.setContentText(getString(R.string.delete_selected_message));
            }
            deleteDialog.setCanceledOnTouchOutside(true);
            deleteDialog.show();
        } else if (view == copyText) {
            GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Item", "Click Copy Button");
            ActivityUtils.onButtonClick(this);
            // Copies the body of every checked message, each followed by a newline. For example,
            // "hi" and "ok" become "hi\nok\n". Selection mode is then left.
            StringBuilder bodyData = new StringBuilder();
            for (SMS sms : smsList) {
                if (sms.isCheckEdit()) {
                    bodyData.append(sms.getBody()).append("\n");
                }
            }
            SmsHelper.copyToClipboard(this, bodyData.toString());
            ToastUtils.showShortToast(this, getString(R.string.copied_text_message));
            toggleSelectionMode(false);
        } else if (view == forwardText) {
            GoogleAnalyticsReporter.getInstance(this).logEventWithLabel(this, "Conversation Detail Screen", "Conversation Detail Screen", "Press And Hold SMS Item", "Click Forward Button");
            ActivityUtils.onButtonClick(this);
            StringBuilder bodyData = new StringBuilder();
            for (SMS sms : smsList) {
                if (sms.isCheckEdit()) {
                    bodyData.append(sms.getBody()).append("\n");
                }
            }
            SmsHelper.copyToClipboard(this, bodyData.toString());
            toggleSelectionMode(false);
            // Forward puts the same joined text on the clipboard and opens a new message screen.
            // isForwarding makes the next refreshConversation run ViewSetupTask.
            Intent i = new Intent(this, NewSMSActivity.class);
            i.putExtra("Forward sms", true);
            isForwarding = true;
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // After any tap, a panel icon other than camera or contact hides the keyboard. If
        // isKeyboardClosed is true, the bottom area is also shown with a fade-in.
        if (activeIconId != -1 && activeIconId != cameraIcon.getId() && activeIconId != contactIcon.getId()) {
            KeyboardUtils.hideKeyboard(this);
            if (isKeyboardClosed) {
                multiLayout0.setVisibility(View.VISIBLE);
                multiLayout0.startAnimation(new ConversationDetailShowAnimation(this, 1f, 1f, 0f, 1f, 300, multiLayout0, true));
            }
        }
    }

    /**
     * Without the default SMS role, only the blocking dialog is shown and setup stops. Its
     * listener handles the restart. With the role, the EventBus registration comes before
     * initViews, so events posted during setup are received. The billing processor starts last,
     * with the public key from StartupState when present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SweetAlertDialog alertDialog = new SweetAlertDialog(this, 1);
        alertDialog.setConfirmText(getString(R.string.ok));
        alertDialog.setConfirmClickListener(new RestartAppClickListener(this, alertDialog));
        alertDialog.setDialogPanel(false);
        alertDialog.setTitleText(getString(R.string.error));
        alertDialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            alertDialog.show();
            return;
        } else {
            alertDialog.dismiss();
        }
        AppPrefs.setConversationDetailActivityRunning(this, true);
        // The isRegistered check stops a second register from throwing when onCreate runs again on
        // the same instance.
        try { if (!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this); } } catch (EventBusException e) {e.printStackTrace(); }
        setContentView(R.layout.activity_detail_conversation);
        initViews();
        String key = ((StartupState.purchaseInfo == null) ? null : StartupState.purchaseInfo.getPublicKey());
        billingProcessor = new BillingProcessor(this, key, this);
        billingProcessor.initialize();
    }

    /**
     * Unregisters from EventBus first so no event reaches views being dropped. It then detaches
     * the sticker panel, clears panel references, unregisters all SMS receivers, destroys ads and
     * releases billing, with super.onDestroy last.
     */
    @Override
    protected void onDestroy() {
        try { if (EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().unregister(this); } } catch (EventBusException e) { e.printStackTrace(); }
        isResumeRefresh = false;
        isReady = false;
        if (stickerStorageView != null) {
            try {
                if (stickerStorageView.isLoaded()) {
                    stickerStorageView.detach();
                }
                stickerStorageView = null;
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
        if (voiceView != null) {
            voiceView = null;
        }
        if (galleryView != null) {
            galleryView = null;
        }
        if (smsFormView != null) {
            smsFormView = null;
        }

        if (musicView != null) {
            musicView = null;
        }

        if (fullImageView != null) {
            fullImageView = null;
        }

        // An exception from one unregister stops the loop at that receiver. It is only logged.
        try {
            for (SendSmsStatusReceiver receiver : smsSentReceivers) {
                unregisterReceiver(receiver);
            }
            for (DeliverReceiver deliverReceiver : smsDeliveredReceivers) {
                unregisterReceiver(deliverReceiver);
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adView != null) {
            adView.destroy();
        }
        if (facebookBannerAd != null) {
            facebookBannerAd.destroy();
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    /**
     * Detects the soft keyboard from the visible frame. For example, a screen of 1920 with a frame
     * from 72 to 1100 and a status bar of 72 gives 1920 - 1028 - 72 = 820. That is above 100, so
     * the keyboard is up.
     */
    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            screenHeight = KeyboardUtils.getScreenHeight(this);
        } else {
            screenHeight = rootLayout.getRootView().getHeight();
        }
        int keypadHeight = screenHeight - (r.bottom - r.top);
        int statusBarHeight = 0;
        // The status bar height comes from the platform dimension "status_bar_height". If the
        // lookup fails, 0 is used.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        keypadHeight -= statusBarHeight;
        // Heights of 100 px or less are treated as no keyboard. The bottom area is resized and the
        // height stored only when the value differs from the stored one.
        if (keypadHeight > 100) {
            keyboardHeight = keypadHeight;
            if (AppPrefs.getKeyboardHeight(this) != keypadHeight) {
                AppPrefs.setKeyboardHeight(rootLayout.getContext(), keypadHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, keypadHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                multiLayout0.setLayoutParams(params);
            }
        } else {
            // Runs once on the change from shown to hidden, because keyboardHeight is reset to 0.
            // It closes a panel left without an active icon and dismisses the SIM popup.
            if (keyboardHeight > 0) {
                keyboardHeight = 0;
                if (!isSoftKeyboardOpen && !isKeyboardClosed && activeIconId == -1) {
                    hideMultiLayout(true);
                }
                if (simDialog != null && simDialog.isShowing()) {
                    simDialog.dismiss();
                }
            }
        }
    }

    /**
     * Marks the screen inactive and not current, and pauses the banner. It records checked ids
     * while in selection mode, then replaces every animated sticker in tracked holders with the
     * single default sticker frame.
     */
    @Override
    protected void onPause() {
        needsReload = true;
        isActive = false;
        if (messageInput != null) {
            messageInput.clearFocus();
        }
        AppPrefs.setConversationDetailActivityRunning(this, false);
        AppPrefs.setCurrentConversation(this, "-1");
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        if (isSelectionMode) {
            for (SMS sms : smsList) {
                if (sms.isCheckEdit()) {
                    deletedSmsIds.add(sms.getId());
                }
            }
        }
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        Bitmap bitmap = BitmapUtils.drawableToBitmap(this, getResources().getDrawable(R.drawable.img_sticker_default));
        bitmapList.add(bitmap);
        try {
            // Adapter holders can be stale or null here. All exceptions are only logged so onPause
            // always completes.
            for (Map.Entry<RecyclerView.ViewHolder, RecyclerView.ViewHolder> view : conversationAdapter.getAnimatedHolders().entrySet()) {
                RecyclerView.ViewHolder holder = view.getKey();
                if (holder instanceof IncomingViewHolder) {
                    ((IncomingViewHolder) holder).getStickerView().setFrames(bitmapList, 0);
                } else if (holder instanceof ImageViewHolder) {
                    ((ImageViewHolder) holder).getStickerView().setFrames(bitmapList, 0);
                }
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three request codes. Code 9 reports a voice result of -1, 0 or -2 to the voice
     * panel. Code 16 starts the camera once permission is granted. Code 9000 places the pending
     * call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Uri uri;
        // Voice result codes: -1 when the rationale should be shown, 0 when granted, -2 otherwise.
        // An empty permissions array also ends in -2 through the catch.
        if (requestCode == 9) {
            if (voiceView != null) {
                try {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        voiceView.onPermissionResult(-1);
                    } else if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        voiceView.onPermissionResult(0);
                    } else {
                        voiceView.onPermissionResult(-2);
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    ex.printStackTrace();
                    voiceView.onPermissionResult(-2);
                } catch (Exception e) {
                    e.printStackTrace();
                    voiceView.onPermissionResult(-2);
                }
            }
        } else if (requestCode == 16) {
            if (permissions.length > 0) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    StartupState.loading = false;
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        StartupState.loading = false;
                        Date date = new Date();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("_yyyyMMdd_HHmmss");
                        String photoFileName = "IMG" + dateFormat.format(date) + ".jpg";
                        String photoPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + photoFileName;
                        File file = new File(photoPath);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(this, "com.ixtaria.messenger.fileProvider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        // The plain path is kept here because onActivityResult for request 3
                        // queues the image from it.
                        cameraImagePath = file.toString();
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        // The capture is started only if some app can handle it. Otherwise nothing
                        // happens.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, 3);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    } else {
                        StartupState.loading = true;
                    }
                }
            }
        } else if (requestCode == 9000) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                PhoneIntents.callNumber(this, conversation.getNumber());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        if (isResumeRefresh) {
            refreshConversation();
        }
    }

    /**
     * Runs on resume when isResumeRefresh is set. It marks the screen current and clears this
     * thread's notification and chat head. It then reloads messages only if the thread's count
     * changed since the last load, and finishes any pending forward, voice permission or camera
     * permission step. Any exception finishes the activity.
     */
    final void refreshConversation() {
        try {
            isActive = true;
            AppPrefs.setConversationDetailActivityRunning(this, true);
            AppPrefs.setCurrentConversation(this, conversation.getThreadId());
            if (conversation.getThreadId() != null) {
                if (!getIntent().getBooleanExtra("new_conversation", false)) {
                    try {
                        // The thread id is parsed as the notification id. A non-numeric id throws
                        // and is only logged.
                        NotificationUtils.cancelNotification(this, Integer.parseInt(conversation.getThreadId()));
                        if (ServiceUtils.isServiceRunning(this, ChatHeadService.class) && PermissionUtils.canDrawOverlays(this)) {
                            Intent intent = new Intent(this, ChatHeadService.class);
                            intent.putExtra("remove_chathead", conversation.getThreadId());
                            startService(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // While loadingDialog is showing, the refresh returns early, before any reload or
            // ready flag.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            // A reload needs three things: an existing conversation, a pause since the last
            // reload, and a changed count. For example, a stored 12 against a current 13 triggers
            // one. isReady is not set on this path.
            if ((!isNewConversation) && (needsReload) && (unreadCount != SmsHelper.getMessageCountInThread(this, conversation))) {
                unreadCount = SmsHelper.getMessageCountInThread(this, conversation);
                needsReload = false;
                new SmsThreadLoadTask(this, conversation, new ConversationSmsListener(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                isReady = true;
            }
            if (isForwarding) {
                isForwarding = false;
                new ViewSetupTask(this).execute(new Void[0]);
            }
            if (voiceView != null && voiceView.isShowing()) {
                // When the user returns from the app settings screen, the voice panel gets 0 if
                // permission is now held, else -2.
                if (voiceView.isResultFromAppInfo()) {
                    voiceView.setResultFromAppInfo(false);
                    if (voiceView.hasPermission()) {
                        voiceView.onPermissionResult(0);
                    } else {
                        voiceView.onPermissionResult(-2);
                    }
                }
            }
            if (cameraPermissionPending) {
                cameraPermissionPending = false;
                StartupState.loading = (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    /**
     * Puts the launcher badge to the total unread count when badges are on and supported.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PermissionUtils.isBadgeEnabled(this) && ShortcutBadger.isBadgeCounterSupported(this)) {
            ShortcutBadger.applyCount(this, SmsHelper.getUnreadCount(this));
        }
    }

    @Override
    protected void onStop() {
        isActive = false;
        super.onStop();
    }

    /**
     * Loads 24 frames per icon, named with a five-digit index, for example
     * "camera_icon_00007.png". The same interval is used for all seven icons. Each finish listener
     * attached at the end performs the icon's action once its animation ends.
     */
    final void loadIconAnimations() {
        NumberFormat formatter = new DecimalFormat("00000");
        ArrayList<String> list = new ArrayList<String>();
        for (int idx = 0; idx < 24; ++idx) {
            list.add("animImage/camera/camera_icon_" + formatter.format(idx) + ".png");
        }
        cameraIcon.clearFrames();
        cameraIcon.setInterval(25);
        cameraIcon.setAnimationFrames(list);
        list.clear();
        for (int idx = 0; idx < 24; ++idx) {
            list.add("animImage/gallery/image_icon_" + formatter.format(idx) + ".png");
        }
        galleryIcon.clearFrames();
        galleryIcon.setInterval(25);
        galleryIcon.setAnimationFrames(list);
        list.clear();
        for (int i = 0; i < 24; ++i) {
            list.add("animImage/sticker/emoj_ic_" + formatter.format(i) + ".png");
        }
        stickerIcon.clearFrames();
        stickerIcon.setInterval(25);
        stickerIcon.setAnimationFrames(list);
        list.clear();
        for (int i = 0; i < 24; ++i) {
            list.add("animImage/voice/voice_ic_" + formatter.format(i) + ".png");
        }
        voiceIcon.clearFrames();
        voiceIcon.setInterval(25);
        voiceIcon.setAnimationFrames(list);
        list.clear();
        for (int i = 0; i < 24; ++i) {
            list.add("animImage/sms/sms_ic_" + formatter.format(i) + ".png");
        }
        smsFormIcon.clearFrames();
        smsFormIcon.setInterval(25);
        smsFormIcon.setAnimationFrames(list);
        list.clear();
        for (int i = 0; i < 24; ++i) {
            list.add("animImage/music/music_ic_" + formatter.format(i) + ".png");
        }
        musicIcon.clearFrames();
        musicIcon.setInterval(25);
        musicIcon.setAnimationFrames(list);
        list.clear();
        for (int i = 0; i < 24; ++i) {
            list.add("animImage/contact/sharect_ic_" + formatter.format(i) + ".png");
        }
        contactIcon.clearFrames();
        contactIcon.setInterval(25);
        contactIcon.setAnimationFrames(list);

        cameraIcon.setOnFinishAnimationListener(new CameraButtonListener(this));
        galleryIcon.setOnFinishAnimationListener(new RemoveFirstItemListener(this));
        stickerIcon.setOnFinishAnimationListener(new RemoveSecondItemListener(this));
        voiceIcon.setOnFinishAnimationListener(new RemoveThirdItemListener(this));
        smsFormIcon.setOnFinishAnimationListener(new RemoveFourthItemListener(this));
        musicIcon.setOnFinishAnimationListener(new ConversationFunctionBarListener(this));
        contactIcon.setOnFinishAnimationListener(new ContactPickerFunctionBarListener(this));
    }

    /**
     * Re-enables the input and all seven icons. It does not touch isLocked; setActiveIcon clears
     * that.
     */
    final void enableControls() {
        messageInput.setEnabled(true);
        cameraIcon.setEnabled(true);
        galleryIcon.setEnabled(true);
        stickerIcon.setEnabled(true);
        voiceIcon.setEnabled(true);
        smsFormIcon.setEnabled(true);
        musicIcon.setEnabled(true);
        contactIcon.setEnabled(true);
    }

    /**
     * Sizes the bottom area to the keyboard height stored by onGlobalLayout, so a panel takes the
     * keyboard's place without the layout jumping.
     */
    final void resizeMultiLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppPrefs.getKeyboardHeight((Context) this));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        multiLayout0.setLayoutParams(params);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Always returns false so the input still takes focus and the list still scrolls. Nothing
     * happens while the soft keyboard is open or the controls are locked.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!isSoftKeyboardOpen && !isLocked) {
            if (view == messageInput) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    GoogleAnalyticsReporter.getInstance(this).logEvent(this, "Conversation Detail Screen", "Conversation Detail Screen", "Click Write SMS content Area");
                    // Tapping the input while a panel is open switches to pan mode, stops music,
                    // closes the panel without animation and brings up the keyboard. With no panel
                    // open, resize mode is set instead.
                    if (!isKeyboardClosed) {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                        if (musicView.getShareMusicAdapterPage() != null) {
                            if (musicView.getShareMusicAdapterPage().isPlaying) {
                                musicView.getShareMusicAdapterPage().stopMusic();
                            }
                        }
                        hideMultiLayout(false);
                        KeyboardUtils.showKeyboard(this);
                        messageInput.requestFocus();
                    } else {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }
            } else if (view == messageList) {
                // Dragging the message list hides the keyboard and, when a panel is open, closes
                // it with animation.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (musicView.getShareMusicAdapterPage() != null) {
                        if (musicView.getShareMusicAdapterPage().isPlaying) {
                            musicView.getShareMusicAdapterPage().stopMusic();
                        }
                    }
                    KeyboardUtils.hideKeyboard(this);
                    if (!isKeyboardClosed) {
                        hideMultiLayout(true);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Called once an icon's action has started. It unlocks the controls and enables the input and
     * every icon except the selected one, so tapping the same icon again does nothing. An id that
     * matches no icon leaves the icons as they were.
     */
    void setActiveIcon(int selectedIcon) {
        try {
            //unlock if locked
            isLocked = false;
            messageInput.setEnabled(true);

            if (selectedIcon == cameraIcon.getId()) {
                cameraIcon.setEnabled(false);
                galleryIcon.setEnabled(true);
                stickerIcon.setEnabled(true);
                voiceIcon.setEnabled(true);
                smsFormIcon.setEnabled(true);
                musicIcon.setEnabled(true);
                contactIcon.setEnabled(true);
            } else if (selectedIcon == galleryIcon.getId()) {
                cameraIcon.setEnabled(true);
                galleryIcon.setEnabled(false);
                stickerIcon.setEnabled(true);
                voiceIcon.setEnabled(true);
                smsFormIcon.setEnabled(true);
                musicIcon.setEnabled(true);
                contactIcon.setEnabled(true);
            } else if (selectedIcon == stickerIcon.getId()) {
                cameraIcon.setEnabled(true);
                galleryIcon.setEnabled(true);
                stickerIcon.setEnabled(false);
                voiceIcon.setEnabled(true);
                smsFormIcon.setEnabled(true);
                musicIcon.setEnabled(true);
                contactIcon.setEnabled(true);
            } else if (selectedIcon == voiceIcon.getId()) {
                cameraIcon.setEnabled(true);
                galleryIcon.setEnabled(true);
                stickerIcon.setEnabled(true);
                voiceIcon.setEnabled(false);
                smsFormIcon.setEnabled(true);
                musicIcon.setEnabled(true);
                contactIcon.setEnabled(true);
            } else if (selectedIcon == smsFormIcon.getId()) {
                cameraIcon.setEnabled(true);
                galleryIcon.setEnabled(true);
                stickerIcon.setEnabled(true);
                voiceIcon.setEnabled(true);
                smsFormIcon.setEnabled(false);
                musicIcon.setEnabled(true);
                contactIcon.setEnabled(true);
            } else if (selectedIcon == musicIcon.getId()) {
                cameraIcon.setEnabled(true);
                galleryIcon.setEnabled(true);
                stickerIcon.setEnabled(true);
                voiceIcon.setEnabled(true);
                smsFormIcon.setEnabled(true);
                musicIcon.setEnabled(false);
                contactIcon.setEnabled(true);
            } else if (selectedIcon == contactIcon.getId()) {
                cameraIcon.setEnabled(true);
                galleryIcon.setEnabled(true);
                stickerIcon.setEnabled(true);
                voiceIcon.setEnabled(true);
                smsFormIcon.setEnabled(true);
                musicIcon.setEnabled(true);
                contactIcon.setEnabled(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restores only the active icon to its first frame and leaves activeIconId unchanged. The
     * chain does nothing when activeIconId is -1.
     */
    private void resetActiveIcon() {
        if (activeIconId == cameraIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.camera_icon_00000);
        } else if (activeIconId == galleryIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.image_icon_00000);
        } else if (activeIconId == stickerIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.emoj_ic_00000);
        } else if (activeIconId == voiceIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.voice_ic_00000);
        } else if (activeIconId == smsFormIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.sms_ic_00000);
        } else if (activeIconId == musicIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.music_ic_00000);
        }  else if (activeIconId == contactIcon.getId()) {
            ((IkImageView) findViewById(activeIconId)).setImageResource(R.drawable.sharect_ic_00000);
        }
    }

    /**
     * Resets every icon to its first frame, clears activeIconId and re-enables all controls.
     * Exceptions are only logged, for example when the music panel does not exist yet.
     */
    private void resetIcons() {
        try {
            if (musicView.getShareMusicAdapterPage() != null && musicView.getShareMusicAdapterPage().isPlaying) {
                musicView.getShareMusicAdapterPage().stopMusic();
            }
            activeIconId = -1;
            cameraIcon.setImageResource(R.drawable.camera_icon_00000);
            galleryIcon.setImageResource(R.drawable.image_icon_00000);
            stickerIcon.setImageResource(R.drawable.emoj_ic_00000);
            voiceIcon.setImageResource(R.drawable.voice_ic_00000);
            smsFormIcon.setImageResource(R.drawable.sms_ic_00000);
            musicIcon.setImageResource(R.drawable.music_ic_00000);
            contactIcon.setImageResource(R.drawable.sharect_ic_00000);
            enableControls();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Updates the check marks only on the holders the adapter tracks. The caller sets the checked
     * flag on each SMS object separately, so both must be changed together.
     */
    private void setSelectionIcons(boolean checked) {
        try {
            for (Map.Entry<RecyclerView.ViewHolder, RecyclerView.ViewHolder> view : conversationAdapter.getAnimatedHolders().entrySet()) {
                RecyclerView.ViewHolder holder = view.getKey();
                if (holder instanceof IncomingViewHolder) {
                    if (checked) {
                        ((IncomingViewHolder) holder).getCheckView().setImageResource(R.drawable.ic_checked);
                    } else {
                        ((IncomingViewHolder) holder).getCheckView().setImageResource(R.drawable.ic_check);
                    }
                } else if (holder instanceof ImageViewHolder) {
                    if (checked) {
                        ((ImageViewHolder) holder).getCheckView().setImageResource(R.drawable.ic_checked);
                    } else {
                        ((ImageViewHolder) holder).getCheckView().setImageResource(R.drawable.ic_check);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing loads while AdManager.isEnabled() is true. With AdMob the work is passed to
     * loadInterstitialAd. Otherwise the same visit counter decides whether a Facebook interstitial
     * is created now.
     */
    private void loadAdFlow() {
        if (AdManager.getInstance().isEnabled()) {return;}
        int openCount = AppPrefs.getNumBackConversationDetail(this);
        if (AdManager.getInstance().isAdmob()) {
            if (RemoteConfig.getInstance().isFullAdsBackConversationDetailShown()) {
                loadInterstitialAd();
            }
        } else {
            if (RemoteConfig.getInstance().isFullAdsBackConversationDetailShown()) {
                // Visits are counted toward a configured threshold. With a threshold of 3, stored
                // values 1 and 2 are incremented, and at 3 the ad loads and the counter returns to
                // 1.
                if (facebookInterstitialAd == null && openCount >= RemoteConfig.getInstance().getFullAdsBackConversationDetailCount()) {
                    AppPrefs.setNumBackConversationDetail(this, 1);
                    facebookInterstitialAd = AdManager.getInstance().createFacebookInterstitialAd(this);
                    if (facebookInterstitialAd != null) {
                        facebookInterstitialAd.setAdListener(new FacebookInterstitialListener(this));
                        facebookInterstitialAd.loadAd();
                    }
                } else {
                    AppPrefs.setNumBackConversationDetail(this, (openCount + 1));
                }
            }
        }
    }

    /**
     * AdMob version of the same counter. The ad is created only when none exists yet and the count
     * has reached the threshold. A null request leaves the ad created but unloaded.
     */
    final void loadInterstitialAd() {
        try {
            int openCount = AppPrefs.getNumBackConversationDetail(this);
            if (interstitialAd == null && openCount >= RemoteConfig.getInstance().getFullAdsBackConversationDetailCount()) {
                AppPrefs.setNumBackConversationDetail(this, 1);
                interstitialAd = new InterstitialAd(this);
                AdRequest adRequest = AdManager.getInstance().loadAdmobInterstitial(this, interstitialAd);
                if (adRequest != null) {
                    interstitialAd.setAdListener(new AdMobInterstitialListener(this));
                    interstitialAd.loadAd(adRequest);
                }
            } else {
                AppPrefs.setNumBackConversationDetail(this, (openCount + 1));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a loaded interstitial when the configured gap since the last show has passed, for
     * example 60 seconds means 60000 ms. If it is loaded but too soon, the method returns without
     * leaving the screen, and the next back press takes the normal exit because adsDialogShown is
     * already true.
     */
    private void showInterstitialOnBack() {
        if (AdManager.getInstance().isEnabled()) {return;}
        if (RemoteConfig.getInstance().isFullAdsBackConversationDetailShown()) {
            if (AdManager.getInstance().isAdmob()) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    try {
                        if((System.currentTimeMillis() - AdTimerPrefs.getLastAdMobShowTime(this)) >= (RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000)) {
                            interstitialAd.show();
                        }
                        return;
                    } catch (Exception ex) {
                        // falls through to a normal back press
                    }
                }
            } else {
                if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                    try {
                        if ((System.currentTimeMillis() - AdTimerPrefs.getLastFacebookShowTime(this)) >= (RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000)) {
                            facebookInterstitialAd.show();
                        }
                        return;
                    } catch (Exception ex) {
                        // falls through to a normal back press
                    }
                }
            }
            // Reached when no ad is loaded or showing one threw. adsDialogShown is already true,
            // so this call takes the normal exit path and does not come back here.
            onBackPressed();
        }
    }
}
