/*
 * Runs the compose screen for a new SMS or MMS. The user picks receivers as tags or from a grid of
 * recent conversations, writes text, and attaches images, stickers, voice, music or message forms.
 * Receivers are held in selectedReceivers as (name, number) pairs in the same order as the tags,
 * and most paths that change them also refresh the tags, the recent-contact checkmarks, the
 * receiver label and the send-button state. onCreate runs initViews before initData. Event-bus
 * messages, adapter callbacks and activity results all feed the same image list and send flags. A
 * single receiver is handed to ConversationDetailActivity and this screen finishes; several
 * receivers go through ConfirmSendDialog, while ads, billing and analytics hang off the lifecycle
 * and the back paths.
 */
package com.ixtaria.messenger.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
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
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixtaria.messenger.adapter.ContactSelectListener;
import com.ixtaria.messenger.adapter.PhoneNumberListener;
import com.ixtaria.messenger.adapter.RecentContactAdapter;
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
import com.ixtaria.messenger.entity.BaseContactEntity;
import com.ixtaria.messenger.entity.ContactEntity;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.ImageEntity;
import com.ixtaria.messenger.entity.SMS;
import com.ixtaria.messenger.entity.TelephonyInfo;
import com.ixtaria.messenger.task.RecentSmsLoadTask;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.ContactQuery;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.NumericUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.view.StickerView;
import com.ixtaria.messenger.view.customviewgroup.GalleryView;
import com.ixtaria.messenger.view.customviewgroup.MusicView;
import com.ixtaria.messenger.view.customviewgroup.SMSFormView;
import com.ixtaria.messenger.view.customviewgroup.StickerStorageView;
import com.ixtaria.messenger.view.customviewgroup.VoiceView;
import com.ixtaria.messenger.view.dialog.ConfirmSendDialog;
import com.ixtaria.messenger.view.dialog.OnFinishedListener;
import com.ixtaria.messenger.view.functionbaranim.IkImageView;
import com.ixtaria.messenger.view.popup.ChooseSimPopup;
import com.talk.ms.tk.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import mabbas007.tagsedittext.TagsEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity implements every listener it needs, so views, adapters, dialogs, the tag editor and
 * the billing processor all call back into this one instance. initViews and onCreate pass `this`
 * wherever a listener is expected, and onClick, onTouch and onLongClick tell the sources apart by
 * comparing view identity.
 */
public class NewSMSActivity extends BaseActivity implements TextWatcher, View.OnLongClickListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, BillingProcessor.IBillingHandler,
        RemoveListener, ContactSelectListener, PhoneNumberListener, OnFinishedListener,
        TagsEditText.TagsEditListener {

    //--------------------------------------Control-----------------------------------
    private static final String EVENT_NEWSMS = "New SMS Screen";
    /**
     * Holds the recent conversations shown in the top grid. RecentContactAdapter receives this
     * same list, so an entry flagged with setCheckEdit shows as checked once the adapter is
     * notified. Entries may have a null name, which every name comparison in this class tests
     * before calling equals.
     */
    ArrayList<SMS> smsList = new ArrayList<>();
    /**
     * Holds the position passed to onContactRemoved. computeReceiverChange falls back to it when
     * the tag count shrank but every remaining receiver name still appears among the tags, which
     * happens when two receivers share a name. onTagsChanged resets it to -1 after handling any
     * removal.
     */
    private int lastRemovedIndex = -1;
    /**
     * onResume reads this flag once, clears it, and then sets StartupState.loading from the
     * current CAMERA permission state.
     */
    boolean cameraPermissionPending;
    boolean adEnabled = false;
    /**
     * Makes the interstitial attempt on back happen at most once per instance. It is set before
     * showInterstitialOnBack runs, so a later back press takes the finish path instead of trying
     * the ad again.
     */
    private boolean adShown = false;
    /**
     * While true, onBackPressed closes the screen instead of collapsing a panel, and
     * onGlobalLayout leaves the panel open when the keyboard hides.
     */
    boolean keyboardLocked;
    private boolean firstLayout = true;

    /**
     * This handler is created on the main thread during construction. Panel setup and
     * sticker-download progress updates are posted through it so they run after the current pass.
     */
    private Handler uiHandler = new Handler();

    PackManager packManager;

    /**
     * Native AdMob ads
     */
    NativeContentAdView contentAdView;
    NativeAppInstallAdView appInstallAdView;
    private InterstitialAd adMobInterstitial;

    /**
     * Native Facebook ads
     */
    com.facebook.ads.NativeAd nativeAd = null;
    LinearLayout nativeAdContainer;
    LinearLayout nativeAdLinesMedia;
    AdIconView nativeAdIcon;
    TextView nativeAdTitle;
    MediaView nativeAdMedia;
    TextView nativeAdSocialContext;
    TextView nativeAdBody;
    TextView nativeAdSponsoredLabel;
    Button nativeAdCallToAction;

    /**
     * Fullscreen Facebook Ad
     */
    com.facebook.ads.InterstitialAd fbInterstitial;

    /**
     * Google Play billing processor.
     */
    BillingProcessor billingProcessor;
    /**
     * Set only in onBillingInitialized, and only when the billing service is available and
     * one-time purchases are supported. A failure while checking resets it to false.
     */
    private boolean billingReady;

    /**
     * The choose sim popup window class to choose sim for send sms/mms.
     */
    private ChooseSimPopup simPopup;

    /**
     * Stores the number chosen through onDuplicateNumber for a contact name that has several
     * numbers. onTagsChanged pairs it with the next such name tag and then clears it back to
     * empty.
     */
    private String draftText = "";

    /**
     * SMS form panel
     */
    SMSFormView smsFormView;

    /**
     * Receiver input, each receiver shown as a tag
     */
    TagsEditText receiverEdit;
    /**
     * Last measured keyboard height
     */
    private int keyboardHeight;

    //--------------------------------------Data Member-----------------------------------
    /**
     * selected receivers as (name, phone number) pairs
     */
    private ArrayList<Pair<String, String>> selectedReceivers = new ArrayList<>();

    /**
     * All contacts list
     */
    private ArrayList<ContactEntity> contacts = new ArrayList<>();

    SMS smsTemplate = new SMS();
    /**
     * Holds the absolute path of the file the camera was asked to write.
     * onRequestPermissionsResult sets it, and onActivityResult adds an image with this path when
     * the capture returns RESULT_OK.
     */
    String cameraImagePath = "";

    //------------------------------- Top Layout Control------------------------------------
    /**
     * Adapter for the recent contacts
     */
    RecentContactAdapter recentContactAdapter;

    /**
     * recycler view layout for image selected
     */
    private RecyclerView imageList;
    /**
     * Stores the attached images in display order. SelectedImageAdapter is built over this same
     * list, and the list is also sent to ConversationDetailActivity as a parcelable array extra.
     */
    private ArrayList<ImageEntity> selectedImages = new ArrayList<>();

    /**
     * Adapter for the selected images
     */
    private SelectedImageAdapter imageAdapter;

    private ImageButton backButton;
    RelativeLayout rootLayout;

    //------------------------------Bottom Layout Control-----------------------------------
    private TextView receiverLabel;
    private ImageButton addReceiverButton;
    private RecyclerView topContactList;
    /**
     * Holds the view id of the attachment icon whose panel is active, or -1 when none is. onClick
     * uses it to reset icon artwork and to decide whether to slide the panel in. onGlobalLayout
     * only collapses the panel on keyboard hide while it is -1.
     */
    private int activeIconId = -1;

    //------------------------------Multimedia Layout Control-----------------------------------
    public boolean isKeyboardClosed = true;
    /**
     * Set by disableControls and cleared by updateIconStates. While it is true, onBackPressed
     * closes the screen instead of collapsing the panel.
     */
    boolean isDisabled = false;
    /**
     * True when there is neither text nor an image to send. onClick then routes a tap on send to
     * the long-press SIM chooser instead of sending anything.
     */
    private boolean isSendEmpty = true;
    public boolean isActive = true;
    /**
     * Set only when onCreate had to refresh the shared PackManager. onDestroy then drops this
     * activity's reference to it.
     */
    private boolean ownsPackManager = false;
    private Handler handler = new Handler();

    /**
     * controlPanel: message input, character count and attachment icons
     */
    RelativeLayout controlPanel;
    /**
     * messageInput: EmojiconEditText for the message text
     */
    EmojiconEditText messageInput;
    private ImageButton sendButton;
    IkImageView cameraIcon;
    IkImageView galleryIcon;
    IkImageView stickerIcon;
    IkImageView voiceIcon;
    IkImageView smsFormIcon;
    IkImageView musicIcon;
    IkImageView contactIcon;
    private ImageView simImage;


    //-------------------------------Multi Layout Control-----------------------------------
    RelativeLayout multiLayout;
    // resized to the keyboard height
    RelativeLayout bottomLayout;
    RelativeLayout loadingLayout;

    // voice view message
    VoiceView voiceView;
    MusicView musicView;
    StickerStorageView stickerStorageView;
    StickerView stickerPreview;
    GalleryView galleryView;
    //-----------------------------------------------------------------------
    private TextView charCountText;

    private ImageView blurImage;

    //----------------------------------------Activity------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blocking error dialog is built on every create but shown only when this app is not
        // the default SMS app. It cannot be dismissed by touching outside or by back, so the user
        // has to press confirm, which goes to RestartAppClickListener2.
        SweetAlertDialog permissionDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        permissionDialog.setConfirmText(getString(R.string.ok));
        permissionDialog.setConfirmClickListener(new RestartAppClickListener2(this, permissionDialog));
        permissionDialog.setDialogPanel(false);
        permissionDialog.setTitleText(getString(R.string.error));
        permissionDialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.setCancelable(false);
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            permissionDialog.show();
        } else {
            permissionDialog.dismiss();
        }
        setContentView(R.layout.activity_newsms);
        // PackManager is a shared singleton. When it holds no stickers yet, this activity asks it
        // to refresh and records that it did so, for onDestroy.
        packManager = PackManager.getInstance();
        int stickerCount = packManager.getStickers().size();
        String noKey = null;
        if (stickerCount == 0) {
            ownsPackManager = true;
            packManager.refresh(this, null);
        }
        try {
            // Registration happens before the views exist, so every @Subscribe handler can receive
            // panel events from the start. An EventBusException, for example when the same
            // subscriber registers twice, is printed and creation goes on.
            EventBus.getDefault().register(this);
        } catch (EventBusException ex) {
            ex.printStackTrace();
        }
        // Without StartupState.purchaseInfo the processor gets a null public key. Its outcomes
        // arrive through onBillingInitialized, onProductPurchased and onBillingError.
        String publicKey = StartupState.purchaseInfo != null ? StartupState.purchaseInfo.getPublicKey() : noKey;
        billingProcessor = new BillingProcessor(this, publicKey, this);
        billingProcessor.initialize();
        // initViews must run first, because initData attaches adapters to topContactList and
        // imageList, and both are looked up in initViews.
        initViews();
        initData();
    }

    /**
     * override the init view of super
     * - onCreate will perform function: initViews() and then initData()
     */
    @Override
    protected void initViews() {
        // Each screen visit reports one analytics event when the views are bound, under the same
        // category and action used for all later clicks here.
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Show New SMS Screen");
        backButton = (ImageButton) findViewById(R.id.imb_activity_newsms__back);
        rootLayout = (RelativeLayout) findViewById(R.id.rll_activity_newsms_rootview);
        receiverEdit = (TagsEditText) findViewById(R.id.edt_activity_newsms__receiver);
        receiverLabel = (TextView) findViewById(R.id.txv_activity_newsms__receiver);
        addReceiverButton = (ImageButton) findViewById(R.id.imb_activity_newsms__addreceiver);
        topContactList = (RecyclerView) findViewById(R.id.rv_activity_newsms__topcontactlist);
        imageList = (RecyclerView) findViewById(R.id.rv_activity_newsms__imagelist);
        controlPanel = (RelativeLayout) findViewById(R.id.rll_activity_newsms__controlpanel);
        messageInput = (EmojiconEditText) findViewById(R.id.edt_activity_newsms__content);
        sendButton = (ImageButton) findViewById(R.id.imb_activity_newsms__sendsms);
        cameraIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__camera);
        galleryIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__gallery);
        stickerIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__sticker);
        voiceIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__voice);
        smsFormIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__smsform);
        musicIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__music);
        contactIcon = (IkImageView) findViewById(R.id.imv_activity_newsms__contact);
        simImage = (ImageView) findViewById(R.id.imv_activity_newsms__sim);
        multiLayout = (RelativeLayout) findViewById(R.id.rll_activity_newsms__multilayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.rll_activity_newsms__loading_view);
        bottomLayout = (RelativeLayout) findViewById(R.id.rll_activity_newsms__multilayout0);
        stickerPreview = (StickerView) findViewById(R.id.img_sicker_view_activity_newsms__preview_sticker);
        charCountText = (TextView) findViewById(R.id.txv_activity_newsms__numbercharacter);
        blurImage = (ImageView) findViewById(R.id.imv_activity_newsms__blurimage);
        RelativeLayout adsLayout = (RelativeLayout) findViewById(R.id.rll_activity_newsms__adsLayout);
        // The ads container holds three alternatives: an AdMob content view, an AdMob app-install
        // view and a Facebook native layout. Each child view is registered with its ad view so the
        // ad library can fill the assets and handle clicks on them.
        contentAdView = (NativeContentAdView) adsLayout.findViewById(R.id.native_content_ad_view);
        appInstallAdView = (NativeAppInstallAdView) adsLayout.findViewById(R.id.native_app_install_ad_view);
        nativeAdContainer = (LinearLayout) adsLayout.findViewById(R.id.fb_native_list_item);

        contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
        contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
        contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
        contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
        contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
        contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));

        appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.app_install_headline));
        appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.app_install_body));
        appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.app_install_call_to_action));
        appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.app_install_icon));
        appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.app_install_price));
        appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.app_install_stars));
        appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.app_install_store));

        nativeAdLinesMedia = (LinearLayout) nativeAdContainer.findViewById(R.id.native_ad_choices_container);
        nativeAdIcon = (AdIconView) nativeAdContainer.findViewById(R.id.native_ad_icon);
        nativeAdTitle = (TextView) nativeAdContainer.findViewById(R.id.native_ad_title);
        nativeAdMedia = (MediaView) nativeAdContainer.findViewById(R.id.native_ad_media);
        nativeAdSocialContext = (TextView) nativeAdContainer.findViewById(R.id.native_ad_social_context);
        nativeAdBody = (TextView) nativeAdContainer.findViewById(R.id.native_ad_body);
        nativeAdSponsoredLabel = (TextView) nativeAdContainer.findViewById(R.id.native_ad_sponsored_label);
        nativeAdCallToAction = (Button) nativeAdContainer.findViewById(R.id.native_ad_call_to_action);

        // This needs the icon fields assigned just above, because it attaches frame lists and
        // finish listeners to each icon.
        loadIconAnimations();

        // correspondence to display the width.
        receiverEdit.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);

        // correspondence to display after entering one character.
        receiverEdit.setThreshold(1);
        //Offset between the list and the layout
        receiverEdit.setDropDownVerticalOffset(getResources().getDimensionPixelSize(R.dimen._5sdp));
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoDisplay-Regular.otf");
        receiverEdit.setTypeface(font);

        // All click, long-click, touch and text callbacks go to this activity. Adding a new
        // control means adding a matching identity branch in onClick or onTouch, otherwise its
        // events are silently ignored.
        sendButton.setOnClickListener(this);
        sendButton.setOnLongClickListener(this);
        backButton.setOnClickListener(this);
        addReceiverButton.setOnClickListener(this);
        receiverEdit.setTagsListener(this);
        receiverEdit.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        galleryIcon.setOnClickListener(this);
        smsFormIcon.setOnClickListener(this);
        stickerIcon.setOnClickListener(this);
        voiceIcon.setOnClickListener(this);
        musicIcon.setOnClickListener(this);
        contactIcon.setOnClickListener(this);
        messageInput.setOnTouchListener(this);
        messageInput.addTextChangedListener(this);
        receiverLabel.setOnClickListener(this);
        // A touch on the root layout or on the recent grid reaches onTouch. On ACTION_DOWN,
        // onTouch folds the open tag editor back into the receiver label.
        rootLayout.setOnTouchListener(this);

        topContactList.setOnTouchListener(this);

        // Set recyclerView layout manager.
        topContactList.setLayoutManager(new GridLayoutManager(this, 4));
        topContactList.setHasFixedSize(true);
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setHasFixedSize(true);
        new FocusAsyncTask(this).execute();

        // show the SIM indicator only on dual-SIM devices
        if (TelephonyInfo.getInstance(this).isDualSIM()) {
            simImage.setVisibility(View.VISIBLE);
            // A stored SIM selection of 1 shows the first-SIM icon. Any other stored value shows
            // the second-SIM icon.
            if (AppPrefs.getSimSelected(this) == 1) {
                simImage.setImageResource(R.drawable.ic_sim1);
            } else {
                simImage.setImageResource(R.drawable.ic_sim2);
            }
        } else {
            simImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Contacts load synchronously before any adapter is attached. allReceiversKnown and
        // onTagsChanged resolve names against this list, so a contact added while the screen is
        // open is not seen.
        contacts.addAll(ContactQuery.loadAllContacts(this));

        // Both adapters receive the activity's own lists. Later adds and removes therefore appear
        // after notifyDataSetChanged, without rebuilding the adapters.
        recentContactAdapter = new RecentContactAdapter(this, smsList, this);
        topContactList.setAdapter(recentContactAdapter);

        imageAdapter = new SelectedImageAdapter(this, selectedImages, this);
        imageList.setAdapter(imageAdapter);

        // The attachment panels are built on a posted pass, inside multiLayout found by initViews.
        uiHandler.post(new ViewSetupRunnable(this));

        // Send-intent handling is delayed by 100 ms on a new main-thread handler, so it runs after
        // the posted view setup above.
        new Handler().postDelayed(new SendIntentRunnable(this), 100L);

        // A forward request prefills the message with the text SmsHelper reads from the clipboard.
        if (getIntent().getBooleanExtra("Forward sms", false)) {
            messageInput.setText(SmsHelper.getClipboardText(this));
        }

        // Recent messages load in the background, and the results come back through
        // SmsListCallback.
        new RecentSmsLoadTask(this, new SmsListCallback(this)).execute();

        // This decides, from the back-press counter and the remote config, whether to preload an
        // interstitial for later use in the back paths.
        maybeShowFbInterstitial();

        // Native ads are requested only when AdManager.isEnabled() returns false and remote config
        // enables them for this screen. isAdmob() then chooses between the AdMob loader and a
        // Facebook native ad with its own listener.
        if (!AdManager.getInstance().isEnabled() && RemoteConfig.getInstance().isNativeAdsNewSmsShown()) {
            if (AdManager.getInstance().isAdmob()) {
                loadNativeAd();
            } else {
                nativeAd = AdManager.getInstance().createFacebookNativeAd(NewSMSActivity.this, new FacebookNativeAdListener(this));
            }
        }
    }

    //----------------------------------------Adapter Implement------------------------------------------
    /**
     * Unchecks the recent contact that matches the removed receiver.
     *
     * @param pos - position removed
     */
    public void onContactRemoved(String name, int pos) {
        // This must run while the removed entry is still in selectedReceivers, because it reads
        // the number at pos. Only the first recent entry with the same non-null name and an
        // equivalent number is unchecked; spaces are stripped and PhoneNumberUtils.compare is
        // used, so "012 345" matches "012345".
        lastRemovedIndex = pos;
        for (int i = 0; i < smsList.size(); i++) {
            if (smsList.get(i).getName() != null && smsList.get(i).getName().equals(name)
                    && PhoneNumberUtils.compare(selectedReceivers.get(pos).second.replace(" ", ""), smsList.get(i).getNumber())) {
                // to uncheck
                recentContactAdapter.uncheckItem(i);
                break;
            }
        }
    }

    /**
     * Removes a selected image and updates the send button.
     */
    @Override
    public void onItemRemoved(int position) {
        // position must be a valid index into selectedImages. When the last image goes but text
        // remains, the method returns early and leaves the send button enabled. With no text left,
        // sending is marked empty and the button shows as disabled.
        selectedImages.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (selectedImages.size() == 0) {
            imageList.setVisibility(View.GONE);
            if (messageInput.getText().toString().length() != 0) {
                return;
            }
            isSendEmpty = true;
            sendButton.setImageResource(R.drawable.ic_send_disabled);
        } else {
            imageList.setVisibility(View.VISIBLE);
            isSendEmpty = false;
            sendButton.setImageResource(R.drawable.ic_send_enabled);
        }
    }

    /**
     * Adds the recent contact at the given position to the receivers.
     *
     * @param index - position selected
     */
    @Override
    public void onContactSelected(int index) {
        // A recent entry with a null name uses its number as both the tag text and the pair name.
        // This keeps the tag text equal to the pair's first element, which computeReceiverChange
        // relies on. setTags rebuilds every tag from selectedReceivers in order.
        String name = smsList.get(index).getName() == null ? smsList.get(index).getNumber() : smsList.get(index).getName();
        selectedReceivers.add(new Pair<String, String>(name, smsList.get(index).getNumber()));
        receiverEdit.setTags(getReceiverNames());
    }

    @Override
    public void onEditingFinished() {
        // do nothing here
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    // called after the message was sent to several receivers
    @Override
    public void onFinished() {
        // The count is joined between the two string resources with no spaces added. With three
        // receivers the text is the first resource, then "3", then the second resource.
        ToastUtils.showShortToast(this, getString(R.string.the_message_was_sent_to) + selectedReceivers.size() + getString(R.string.contacts));
        messageInput.setText("");
        sendButton.setImageResource(R.drawable.ic_send_disabled);
    }

    // set callback function when a message form was purchase successfully
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // The server report uses smsFormView.adapter.selectedInfo, so a form must be selected in
        // the form panel when the purchase completes. Any exception from the report is printed and
        // ignored, and the analytics below still run.
        try {
            ApiManager
                    .getInstance(this)
                    .purchaseSmsFormWithTransaction(details, AppPrefs.getDeviceModel(this),
                            smsFormView.adapter.selectedInfo.getSms_id(),
                            new PurchaseResponseCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Log Event Purchase:
        Bundle bundle_Purchase = new Bundle();
        // Days since first use are worked out with integer division. For example, 200,000,000 ms
        // is 200,000 s, which gives 2 days after the 0.31 fraction is dropped, so "2day" is
        // logged.
        int days = (int) ((System.currentTimeMillis() - AdTimerPrefs.getFirstTimeUseApp(this)) / 1000L / 86400L);
        bundle_Purchase.putString("purchase_time", days + "day");
        bundle_Purchase.putString("purchase_pack", smsFormView.adapter.selectedInfo.getName());
        // When the billing library passes null details, the order id is logged as an empty string.
        String description = details == null ? "" : details.purchaseInfo.purchaseData.orderId;
        bundle_Purchase.putString("order_id", description);

        // First_Purchase is logged only while its flag is unset and the device is online. The flag
        // is set only after logging, so a first purchase made offline leaves the event for a later
        // purchase.
        if (!AdTimerPrefs.getFlag(this, "First_Purchase")
                && NetworkUtils.isOnline(this)) {
            FirebaseTracker.getInstance(this).logEventWithParams("First_Purchase", bundle_Purchase);
            AdTimerPrefs.setFlag(this, "First_Purchase");
        }
        FirebaseTracker.getInstance(this).logEventWithParams("Purchase", bundle_Purchase);

        // Fire base: Set purchase_count:
        String count = AdTimerPrefs.getStringValue(this, "purchase_count");
        // Counters are stored as strings, and an empty value means none yet. So "" becomes "1" and
        // "4" becomes "5". A stored value that is not numeric makes Integer.parseInt throw here.
        if (count.equals("")) {
            AdTimerPrefs.setStringValue(this, "purchase_count", "1");
        } else {
            AdTimerPrefs.setStringValue(this, "purchase_count", "" + (Integer.parseInt(count) + 1));
        }
        FirebaseTracker.getInstance(this).setUserProperty("purchase_count",
                AdTimerPrefs.getStringValue(this, "purchase_count"));

        // Set purchase_value
        String value = AdTimerPrefs.getStringValue(this, "purchase_value");
        // The purchase value sums prices across purchases. A stored "100" plus a form priced 50
        // becomes "150", and the first purchase stores its price alone.
        if (value.equals("")) {
            AdTimerPrefs.setStringValue(this, "purchase_value", "" + smsFormView.adapter.selectedInfo.getPrice());
        } else {
            AdTimerPrefs.setStringValue(this, "purchase_value", "" + (Integer.parseInt(value) + smsFormView.adapter.selectedInfo.getPrice()));
        }
        FirebaseTracker.getInstance(this).setUserProperty("purchase_value",
                AdTimerPrefs.getStringValue(this, "purchase_value"));
    }

    // logs the billing error code
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // The numbers follow the Play billing response codes. Code 2, and any code not listed,
        // falls through the switch and logs nothing.
        if (error != null)
            error.printStackTrace();

        String log = null;
        switch (errorCode) {
            case 0:
                log = "> Success - BILLING_RESPONSE_RESULT_OK";
                break;
            case 1:
                log = "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED";
                break;
            case 3:
                log = "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
                break;
            case 4:
                log = "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
                break;
            case 5:
                log = "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
                break;
            case 6:
                log = "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR";
                break;
            case 7:
                log = "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
                break;
            case 8:
                log = "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
                break;
        }
        if (log != null)
            Log.e("onBillingError", log);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // SmsMessage.calculateLength returns parts, code units used, code units remaining and the
        // encoding, so the label reads remaining(parts). Ten GSM characters show "150(1)". With
        // 161 characters the text splits into two 153-unit parts and shows "145(2)".
        int[] count = SmsMessage.calculateLength(messageInput.getText().toString(), false);
        charCountText.setText(count[2] + "(" + count[0] + ")");
        // Here text or images alone enable the send button. Receivers are not checked, unlike the
        // tail of onTagsChanged.
        if (messageInput.getText().toString().length() > 0 || selectedImages.size() > 0) {
            // The counter is shown only once the input wraps to three or more lines.
            if (messageInput.getLineCount() >= 3) {
                charCountText.setVisibility(View.VISIBLE);
            } else {
                charCountText.setVisibility(View.GONE);
            }
            isSendEmpty = false;
            sendButton.setImageResource(R.drawable.ic_send_enabled);
        } else {
            isSendEmpty = true;
            sendButton.setImageResource(R.drawable.ic_send_disabled);
        }
    }

    @Override
    public void onBillingInitialized() {
        // Called when BillingProcessor was initialized and it's ready to purchase
        // check if IAB functions are supported on this device
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                if (billingProcessor.isOneTimePurchaseSupported()) {
                    billingReady = true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                billingReady = false;
            }
        }
    }

    // syncs the selected receivers with the tags
    @Override
    public void onTagsChanged(Collection<String> collection) {
        // The cast needs the tag editor to hand over an ArrayList; any other Collection would
        // throw ClassCastException here.
        ArrayList<String> currentStringList = (ArrayList<String>) collection;

        // A null result means the tag and receiver counts match. In that case only the label and
        // the send button are refreshed at the end.
        Pair<Boolean, Integer> change = computeReceiverChange(currentStringList);
        if (change != null) {
            if (change.first) {
                String tag = currentStringList.get(change.second);
                // A name tag is resolved through the contacts list. Several numbers take
                // draftText, one number takes that number, and no match stores an empty number. A
                // tag made only of digits is its own number.
                if (!NumericUtils.isNumeric(tag)) {
                    ArrayList<String> res = ContactQuery.getPhoneNumbersByName(contacts, tag);
                    if (res.size() > 1) {
                        // draftText should already hold the number picked in onDuplicateNumber. If
                        // it is still empty, the receiver is stored with an empty number.
                        Pair<String, String> pair = new Pair<>(tag, draftText);
                        selectedReceivers.add(pair);
                        // Only the first recent entry with this name and an equivalent number is
                        // checked, and the adapter is notified right away so the grid updates.
                        for (SMS sms : smsList) {
                            if (sms.getName() != null && sms.getName().equals(tag) &&
                                    PhoneNumberUtils.compare(sms.getNumber(), draftText.replace(" ", ""))) {
                                // to check
                                sms.setCheckEdit(true);
                                recentContactAdapter.notifyDataSetChanged();
                                break;
                            }
                        }

                        updateReceiverLabel();

                        if ((messageInput.getText().toString().length() > 0
                                || selectedImages.size() > 0) && selectedReceivers.size() > 0) {
                            sendButton.setImageResource(R.drawable.ic_send_enabled);
                            isSendEmpty = false;
                        } else {
                            sendButton.setImageResource(R.drawable.ic_send_disabled);
                            isSendEmpty = true;
                        }

                        draftText = "";
                    } else if (res.size() == 1) {
                        Pair<String, String> pair = new Pair<>(tag, res.get(0));
                        selectedReceivers.add(pair);
                        for (SMS sms : smsList) {
                            if (sms.getName() != null && sms.getName().equals(tag) &&
                                    PhoneNumberUtils.compare(sms.getNumber(), res.get(0).replace(" ", ""))) {
                                // to check
                                sms.setCheckEdit(true);
                                recentContactAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        selectedReceivers.add(new Pair<>(tag, ""));
                    }
                } else {
                    Pair<String, String> pair = new Pair<>(tag, tag);
                    selectedReceivers.add(pair);
                    for (SMS sms : smsList) {
                        if (sms.getName() != null && sms.getName().equals(tag) &&
                                PhoneNumberUtils.compare(sms.getNumber(), tag.replace(" ", ""))) {
                            // to check
                            sms.setCheckEdit(true);
                            recentContactAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            } else {
                // The marker -1 means the tag count grew but every tag name was already a
                // receiver, which is a duplicate name. The newest tag is removed from the editor
                // instead of adding a second receiver with the same name.
                if (change.second == -1) {
                    ArrayList<String> fixStringList = receiverEdit.getTags();
                    fixStringList.remove(fixStringList.size() - 1);
                    receiverEdit.setTags(fixStringList);
                } else {
                    // Calling intValue() selects remove(int), which removes by index, rather than
                    // remove(Object), which would search the pair list for an Integer.
                    selectedReceivers.remove(change.second.intValue());
                }
                this.lastRemovedIndex = -1;
            }
        }

        updateReceiverLabel();
        // The send button is enabled only when there is content, either text or images, and at
        // least one receiver. Otherwise sending is marked empty.
        if ((messageInput.getText().toString().length() > 0
                || selectedImages.size() > 0) && selectedReceivers.size() > 0) {
            sendButton.setImageResource(R.drawable.ic_send_enabled);
            isSendEmpty = false;
        } else {
            sendButton.setImageResource(R.drawable.ic_send_disabled);
            isSendEmpty = true;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    //---------------------------------------------------------------------------------------------
    //----------------------------------------Method--------------------------------------------
    /**
     * Compare to old list: the comparison criterion
     * - if new list size large the old list
     * - if new list size smaller the old list
     * - Other case
     *
     * @param currentStringList
     * @return pair: the first item tells whether a tag was added, the second is the position added or removed
     */
    private Pair<Boolean, Integer> computeReceiverChange(ArrayList<String> currentStringList) {
        // Names come back in receiver order, so an index found among the names is also an index
        // into selectedReceivers. Example: receivers [Ann, Bob] with tags [Ann, Bob, Cat] gives
        // (true, 2), and tags [Ann] gives (false, 1).
        ArrayList<String> nameList = getReceiverNames();
        if (currentStringList.size() > selectedReceivers.size()) {
            for (int i = 0; i < currentStringList.size(); i++) {
                if (!nameList.contains(currentStringList.get(i))) {
                    return new Pair<>(true, i);
                }
            }
            // The count grew but no tag is new, which means a duplicate name. onTagsChanged reads
            // the -1 as "drop the last tag".
            return new Pair<>(false, -1);
        } else if (currentStringList.size() < selectedReceivers.size()) {
            for (int i = 0; i < nameList.size(); i++) {
                if (!currentStringList.contains(nameList.get(i))) {
                    return new Pair<>(false, i);
                }
            }

            // The count shrank but every name is still present, for example with receivers [Ann,
            // Ann] and tags [Ann]. The position saved by onContactRemoved then says which entry to
            // remove.
            if (this.lastRemovedIndex != -1) {
                return new Pair<>(false, lastRemovedIndex);
            }
        }

        // Equal counts, or a shrink with no saved position, report no change.
        return null;
    }

    //---------------------------------------------------------------------------------------------
    private SMS buildSms(String selectedReceiver, String messageText) {
        // A failure to look up the thread id is printed and leaves the thread id unset. The name
        // always comes from the first receiver, whatever number is passed in.
        SMS sms = new SMS();

        try {
            sms.setThreadId(SmsHelper.getThreadIdByAddress(this, selectedReceiver));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        sms.setBody(messageText);

        sms.setNumber(selectedReceiver);
        sms.setName(selectedReceivers.get(0).first);
        sms.setTime(System.currentTimeMillis());

        // The message is stored as already read, with the type string "4" and no MMS image, before
        // it is parcelled into the conversation intent.
        sms.setRead("1");
        sms.setImageMms(null);
        sms.setType("4");
        return sms;
    }

    void postSelectionUpdate(int what, int num) {
        // The what codes used here are 2 for a sticker download starting and 3 for download
        // progress. UiUpdateRunnable handles both on the main thread.
        uiHandler.post(new UiUpdateRunnable(this, what, num));
    }

    // send sms or mms
    private void sendSmsAndOpenConversation(String sticker, boolean isVoice, boolean isImage) {
        // This needs at least one receiver and uses only the first. The drafts in that thread are
        // deleted only while this app is the default SMS app, because only then may it write to
        // the SMS store.
        String threadId = SmsHelper.getThreadIdByAddress(this, selectedReceivers.get(0).second);
        if (DefaultSmsHelper.isDefaultSmsApp(this)) {
            SmsHelper.deleteDrafts(this, threadId);
        }
        Intent oIntent = new Intent(this, ConversationDetailActivity.class);
        // The body is whatever the caller passes: typed text, a sticker id, or a voice message
        // body.
        SMS sms = buildSms(selectedReceivers.get(0).second, sticker);

        oIntent.putExtra("new_conversation", true);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_sms_conversation", sms);
        oIntent.putExtras(bundle);
        oIntent.putExtra("create_new_voice_sms", isVoice);
        oIntent.putExtra("create_new_image_sms", isImage);
        // The image list is attached on every call, alongside the two flags that tell the
        // conversation screen which kind of send was started.
        oIntent.putParcelableArrayListExtra("list_image_new_sms", selectedImages);
        // These flags clear the task so the conversation screen starts a fresh stack. finish then
        // closes this screen, and the slide transition plays over the switch.
        oIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(oIntent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
    }

    // sending dialog message
    private void showSendDialog(String conversationText) {

        // A message-form send is counted when StartupState.counter is non-zero and at least the
        // typed length. For example, a counter of 120 with 100 typed characters counts the send
        // and resets the state. A counter of 0 never counts. onClick repeats this check for single
        // receivers.
        if (StartupState.started && StartupState.counter != 0 && StartupState.counter >= messageInput.length()){
            StartupState.counter = 0;
            StartupState.started = false;
            String count = AdTimerPrefs.getStringValue(NewSMSActivity.this, "total_sms_form_send");
            if (count.equals("")) {
                AdTimerPrefs.setStringValue(NewSMSActivity.this, "total_sms_form_send", "1");
            } else {
                AdTimerPrefs.setStringValue(NewSMSActivity.this, "total_sms_form_send", "" + (Integer.parseInt(count) + 1));
            }
            FirebaseTracker.getInstance(NewSMSActivity.this).setUserProperty("total_sms_form_send",
                    AdTimerPrefs.getStringValue(NewSMSActivity.this, "total_sms_form_send"));
        }
        ConfirmSendDialog confirmSendDialog = new ConfirmSendDialog(this, conversationText, selectedReceivers, this);
        // The dialog is shown only while the activity is not finishing, because showing a window
        // for a finishing activity can fail with a bad window token.
        if(!this.isFinishing()){
            confirmSendDialog.show();
        }
    }

    /**
     * Enables the input and every icon except the clicked one.
     *
     * @param currentClick
     */
    final void updateIconStates(int currentClick) {
        // Input and icons are re-enabled except for the clicked one. For example, a gallery click
        // leaves only the gallery icon disabled. The contact branch returns early after disabling
        // itself, and an unknown id returns after re-enabling only the input.
        isDisabled = false;
        messageInput.setEnabled(true);
        if (currentClick == cameraIcon.getId()) {
            cameraIcon.setEnabled(false);
            galleryIcon.setEnabled(true);
            stickerIcon.setEnabled(true);
            voiceIcon.setEnabled(true);
            smsFormIcon.setEnabled(true);
            musicIcon.setEnabled(true);
        } else if (currentClick == galleryIcon.getId()) {
            cameraIcon.setEnabled(true);
            galleryIcon.setEnabled(false);
            stickerIcon.setEnabled(true);
            voiceIcon.setEnabled(true);
            smsFormIcon.setEnabled(true);
            musicIcon.setEnabled(true);
        } else if (currentClick == stickerIcon.getId()) {
            cameraIcon.setEnabled(true);
            galleryIcon.setEnabled(true);
            stickerIcon.setEnabled(false);
            voiceIcon.setEnabled(true);
            smsFormIcon.setEnabled(true);
            musicIcon.setEnabled(true);
        } else if (currentClick == voiceIcon.getId()) {
            cameraIcon.setEnabled(true);
            galleryIcon.setEnabled(true);
            stickerIcon.setEnabled(true);
            voiceIcon.setEnabled(false);
            smsFormIcon.setEnabled(true);
            musicIcon.setEnabled(true);
        } else if (currentClick == smsFormIcon.getId()) {
            cameraIcon.setEnabled(true);
            galleryIcon.setEnabled(true);
            stickerIcon.setEnabled(true);
            voiceIcon.setEnabled(true);
            smsFormIcon.setEnabled(false);
            musicIcon.setEnabled(true);
        } else if (currentClick == musicIcon.getId()) {
            cameraIcon.setEnabled(true);
            galleryIcon.setEnabled(true);
            stickerIcon.setEnabled(true);
            voiceIcon.setEnabled(true);
            smsFormIcon.setEnabled(true);
            musicIcon.setEnabled(false);
        } else if (currentClick == contactIcon.getId()) {
            cameraIcon.setEnabled(true);
            galleryIcon.setEnabled(true);
            stickerIcon.setEnabled(true);
            voiceIcon.setEnabled(true);
            smsFormIcon.setEnabled(true);
            musicIcon.setEnabled(true);
            contactIcon.setEnabled(false);
            return;
        } else {
            return;
        }
        contactIcon.setEnabled(true);
    }

    /**
     * Loads the AdMob native ad
     */
    final void loadNativeAd() {
        // admob
        AdManager.getInstance().loadAdmobNativeAd(NewSMSActivity.this,
                new ContentAdLoadedListener(NewSMSActivity.this),
                new AppInstallAdLoadedListener(NewSMSActivity.this),
                null
        );
    }

    /**
     * Adds the receiver passed by a send intent and focuses the message input.
     */
    final void handleSendIntent() {
        // Runs from SendIntentRunnable; an empty or missing number adds no receiver.
        Intent intent = getIntent();
        if (intent != null) {
            boolean fromSendIntent = intent.getBooleanExtra("open_from_send_intent", false);
            if (fromSendIntent) {
                String phoneNumber = intent.getStringExtra("phone_number_send_intent");
                // A missing or empty number adds nothing. Otherwise the pair's name is whatever
                // ContactQuery.lookupDisplayName returns for the number.
                if (phoneNumber != null && !phoneNumber.equals("")) {
                    String name = ContactQuery.lookupDisplayName(this, phoneNumber);
                    selectedReceivers.add(new Pair<>(name, phoneNumber));
                    receiverEdit.setTags(getReceiverNames());
                    updateReceiverLabel();

                    // Only the check flag on the first matching recent entry is set here; the
                    // adapter is not notified, so the grid shows the check on its next refresh.
                    for (SMS sms : smsList) {
                        if (sms.getName() != null && sms.getName().equals(name) && PhoneNumberUtils.compare(sms.getNumber(), phoneNumber.replace(" ", ""))) {
                            // to check
                            sms.setCheckEdit(true);
                            break;
                        }
                    }

                    messageInput.requestFocus();
                }
            }
        }
    }

    // Checks the reloaded recent entries that match a selected receiver.
    final void onSmsListUpdated() {
        // After the recent list reloads, each receiver checks the first recent entry with the same
        // non-null name and an equivalent number. Nothing is notified here.
        for (Pair<String, String> receiver : selectedReceivers) {
            for (SMS sms : smsList) {
                if (sms.getName() != null && sms.getName().equals(receiver.first) && PhoneNumberUtils.compare(sms.getNumber(), receiver.second.replace(" ", ""))) {
                    sms.setCheckEdit(true);
                    break;
                }
            }
        }
    }

    private ArrayList<String> getReceiverNames() {
        // The names come out in the same order as selectedReceivers, and index-based code such as
        // computeReceiverChange depends on that alignment.
        ArrayList<String> nameList = new ArrayList<>();
        for (Pair<String, String> receiver : selectedReceivers) {
            nameList.add(receiver.first);
        }
        return nameList;
    }

    private boolean allReceiversKnown() {
        // An empty receiver list fails. Each name must be either all digits or a contact name. For
        // example, ["0123", "Ann"] with Ann among the contacts passes, while ["Bob"] with no Bob
        // fails.
        if (selectedReceivers.size() == 0) {
            return false;
        }

        for (String name : getReceiverNames()) {
            if (!NumericUtils.isNumeric(name) && !ContactQuery.containsContactName(contacts, name)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Format Text: "name, name" or "name, name and number Other"
     */
    private void updateReceiverLabel() {
        // The label lists up to three names and then a count. One receiver shows just the name.
        // Two show "A and B". Five show "A, B, C and 2" followed by the other2 string, where "and"
        // comes from its own string resource.
        String labelText = getString(R.string.no_receiver);
        switch (selectedReceivers.size()) {
            case 0:
                break;
            case 1:
                labelText = selectedReceivers.get(0).first + "";
                break;

            case 2:
                labelText = selectedReceivers.get(0).first + " " + getString(R.string.and)
                        + " " + selectedReceivers.get(1).first;
                break;
            case 3:
                labelText = selectedReceivers.get(0).first + ", " + selectedReceivers.get(1).first
                        + " " + getString(R.string.and) + " " + selectedReceivers.get(2).first;
                break;
            default:
                labelText = selectedReceivers.get(0).first + ", " + selectedReceivers.get(1).first
                        + ", " + selectedReceivers.get(2).first + " " + getString(R.string.and)
                        + " " + (selectedReceivers.size() - 3) + " " + getString(R.string.other2);
        }

        receiverLabel.setText(labelText);
    }

    /**
     * Resets the image of the active icon
     */
    private void resetActiveIconImage() {
        // The active icon goes back to its first frame. If the id is -1 or matches no icon, the
        // method returns without changing anything.
        IkImageView currentIcon;
        int resourcesImage = -1;
        if (activeIconId == cameraIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.camera_icon_00000;
        } else if (activeIconId == galleryIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.image_icon_00000;
        } else if (activeIconId == stickerIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.emoj_ic_00000;
        } else if (activeIconId == voiceIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.voice_ic_00000;
        } else if (activeIconId == smsFormIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.sms_ic_00000;
        } else if (activeIconId == musicIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.music_ic_00000;
        } else if (activeIconId == contactIcon.getId()) {
            currentIcon = (IkImageView) findViewById(activeIconId);
            resourcesImage = R.drawable.sharect_ic_00000;
        } else {
            return;
        }

        currentIcon.setImageResource(resourcesImage);
    }

    /**
     * Hides all attachment panels
     */
    private void hideAllPanels() {
        // This clears the icon state first, then closes whichever panels report themselves as
        // open. All five panel fields are dereferenced without null checks.
        resetIcons();
        if (voiceView.isShowing()) {
            voiceView.hide();
        }
        if (musicView.isMusicShown()) {
            musicView.hide();
        }
        if (stickerStorageView.isLoaded()) {
            stickerStorageView.detach();
        }
        if (galleryView.isVisible()) {
            galleryView.hide();
        }
        if (smsFormView.isOpened()) {
            smsFormView.hide();
        }
    }

    // reset all icons to their first frame
    private void resetIcons() {
        // Clearing activeIconId lets onGlobalLayout collapse the panel again on keyboard hide, and
        // the controls are re-enabled at the end.
        activeIconId = -1;
        cameraIcon.setImageResource(R.drawable.camera_icon_00000);
        galleryIcon.setImageResource(R.drawable.image_icon_00000);
        stickerIcon.setImageResource(R.drawable.emoj_ic_00000);
        voiceIcon.setImageResource(R.drawable.voice_ic_00000);
        smsFormIcon.setImageResource(R.drawable.sms_ic_00000);
        musicIcon.setImageResource(R.drawable.music_ic_00000);
        contactIcon.setImageResource(R.drawable.sharect_ic_00000);
        enableControls();
    }

    private void loadIconAnimations() {
        ArrayList<String> frames;
        // Each icon gets 24 asset paths, with the frame index zero-padded to five digits. Frame 7
        // of the camera icon, for example, is animImage/camera/camera_icon_00007.png.
        NumberFormat formatter = new DecimalFormat("00000");
        // load Camera's emoticon
        frames = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "camera" + "/" + "camera" + "_icon" + "_" + formatter.format(i) + ".png");
        }
        cameraIcon.resetFrames();
        cameraIcon.setInterval(25);
        cameraIcon.setFrames(frames);

        // load Gallery' emoticon
        frames.clear();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "gallery" + "/" + "image" + "_icon" + "_" + formatter.format(i) + ".png");
        }
        galleryIcon.resetFrames();
        galleryIcon.setInterval(25);
        galleryIcon.setFrames(frames);

        // load Sticker's emoticon
        frames.clear();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "sticker" + "/" + "emoj" + "_ic" + "_" + formatter.format(i) + ".png");
        }
        stickerIcon.resetFrames();
        stickerIcon.setInterval(25);
        stickerIcon.setFrames(frames);

        // load Voice's emoticon
        frames.clear();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "voice" + "/" + "voice" + "_ic" + "_" + formatter.format(i) + ".png");
        }
        voiceIcon.resetFrames();
        voiceIcon.setInterval(25);
        voiceIcon.setFrames(frames);

        // load SMS's emoticon
        frames.clear();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "sms" + "/" + "sms" + "_ic" + "_" + formatter.format(i) + ".png");
        }
        smsFormIcon.resetFrames();
        smsFormIcon.setInterval(25);
        smsFormIcon.setFrames(frames);

        // load Music's emoticon
        frames.clear();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "music" + "/" + "music" + "_ic" + "_" + formatter.format(i) + ".png");
        }
        musicIcon.resetFrames();
        musicIcon.setInterval(25);
        musicIcon.setFrames(frames);

        // load Contact's emoticon
        frames.clear();
        for (int i = 0; i < 24; i++) {
            frames.add("animImage" + "/" + "contact" + "/" + "sharect" + "_ic" + "_" + formatter.format(i) + ".png");
        }
        contactIcon.resetFrames();
        contactIcon.setInterval(25);
        contactIcon.setFrames(frames);

        // Every icon runs its action from a finish listener once its animation ends. onClick
        // therefore only starts the animation, and the photo, gallery, sticker or contact action
        // follows afterwards.
        cameraIcon.setOnFinishAnimationListener(new TakePhotoCallback(this));
        galleryIcon.setOnFinishAnimationListener(new AttachmentCallback(this));
        stickerIcon.setOnFinishAnimationListener(new FunctionTabBListener(this));
        voiceIcon.setOnFinishAnimationListener(new FunctionTabCListener(this));
        smsFormIcon.setOnFinishAnimationListener(new FunctionTabDListener(this));
        musicIcon.setOnFinishAnimationListener(new FunctionTabEListener(this));
        contactIcon.setOnFinishAnimationListener(new OpenContactPickerListener(this));
    }

    // enable the input and all icons
    final void enableControls() {
        // This re-enables the message input and all seven attachment icons, undoing
        // disableControls.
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
     * Sets the bottom layout height to the stored keyboard height
     */
    final void updateMultiLayoutParams() {
        // The bottom panel is pinned to the bottom of its parent at the last stored keyboard
        // height, so a panel occupies the same space the keyboard did.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppPrefs.getKeyboardHeight(NewSMSActivity.this));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(params);
    }

    public void hideControlPanel() {
        // The panels close first, then bottomLayout plays the hide animation.
        hideAllPanels();
        bottomLayout.startAnimation(
                new HidePanelAnimation(NewSMSActivity.this, 1.0f, 1.0f, 1f, 0f, 300, bottomLayout, true));
    }

    public void disableControls() {
        try {
            // Music playback stops and other media pauses before everything is disabled. Any
            // exception, such as a missing music panel, is printed and the method returns;
            // isDisabled stays true even if some controls were not disabled.
            isDisabled = true;
            if (musicView.getShareMusicAdapterPage() != null && musicView.getShareMusicAdapterPage().isPlaying) {
                musicView.getShareMusicAdapterPage().stopMusic();
            }
            ActivityUtils.pauseMedia(NewSMSActivity.this);
            messageInput.setEnabled(false);
            cameraIcon.setEnabled(false);
            galleryIcon.setEnabled(false);
            stickerIcon.setEnabled(false);
            voiceIcon.setEnabled(false);
            smsFormIcon.setEnabled(false);
            musicIcon.setEnabled(false);
            contactIcon.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void maybeShowFbInterstitial() {
        // When AdManager.isEnabled() returns true, no interstitial work happens and the back-press
        // counter is left unchanged.
        if (AdManager.getInstance().isEnabled()) {
            //don't show ads
            return;
        }

        // A stored count persists across visits. With a configured threshold of 3, the visits that
        // read 1 and 2 only increment it. The visit that reads 3 resets it to 1 and loads an ad.
        int numBackNewSms = AppPrefs.getNumBackNewSms(this);
        // The AdMob path delegates to loadAdMobInterstitial, which applies the same counter rule.
        if (AdManager.getInstance().isAdmob()) {
            if (RemoteConfig.getInstance().isFullAdsBackNewSmsShown()) {
                loadAdMobInterstitial();
            }
        } else {
            if (RemoteConfig.getInstance().isFullAdsBackNewSmsShown()) {
                if (fbInterstitial == null && numBackNewSms >= RemoteConfig.getInstance().getFullAdsBackNewSmsCount()) {
                    AppPrefs.setNumBackNewSms(this, 1);
                    fbInterstitial = AdManager.getInstance().createFacebookInterstitialAd(this);
                    if (fbInterstitial != null) {
                        fbInterstitial.setAdListener(new InterstitialAdListener(this));
                        fbInterstitial.loadAd();
                    }
                } else {
                    AppPrefs.setNumBackNewSms(this, numBackNewSms + 1);
                }
            }
        }
    }

    final void loadAdMobInterstitial() {
        try {
            int numBackNewSms = AppPrefs.getNumBackNewSms(this);
            // The ad loads only when none exists and the count has reached the remote threshold.
            // Otherwise the count goes up by one. Exceptions are printed and ignored.
            if (adMobInterstitial == null && numBackNewSms >= RemoteConfig.getInstance().getFullAdsBackNewSmsCount()) {
                AppPrefs.setNumBackNewSms(this, 1);
                adMobInterstitial = new InterstitialAd(this);

                AdRequest request = AdManager.getInstance().loadAdmobInterstitial(this, adMobInterstitial);
                // A null request from AdManager means nothing loads and no close listener is
                // attached.
                if (request != null) {
                    adMobInterstitial.setAdListener(new AdMobCloseListener(this));
                    adMobInterstitial.loadAd(request);
                }
            } else {
                AppPrefs.setNumBackNewSms(this, numBackNewSms + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInterstitialOnBack() {
        // Ads off means this returns without finishing. Remote config switched off also makes it
        // return without finishing.
        if (AdManager.getInstance().isEnabled()) {
            //don't show ads
            return;
        }
        if (RemoteConfig.getInstance().isFullAdsBackNewSmsShown()) {
            if (AdManager.getInstance().isAdmob()) {
                // With no loaded ad, back handling is repeated. Callers set adShown first, so that
                // repeat takes the finish path rather than coming back here.
                if (adMobInterstitial == null || !adMobInterstitial.isLoaded()) {
                    onBackPressed();
                    return;
                }
                try {
                    // The gap is in milliseconds. A remote setting of 60 seconds requires 60,000
                    // ms since the last recorded show before the ad appears.
                    long dif = System.currentTimeMillis() - AdTimerPrefs.getShowAdsAdModNewSmsTime(this);
                    if (dif >= RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000)
                        adMobInterstitial.show();
                } catch (Exception e) {
                    onBackPressed();
                }
            } else {
                if (fbInterstitial == null || !fbInterstitial.isAdLoaded()) {
                    onBackPressed();
                    return;
                }
                try {
                    long dif = System.currentTimeMillis() - AdTimerPrefs.getShowAdsNewSmsTime(this);
                    if (dif >= RemoteConfig.getInstance().getAdsNextTimeSeconds() * 1000)
                        fbInterstitial.show();

                } catch (Exception e) {
                    onBackPressed();
                }
            }
        }
    }

    //---------------------------------------------------------------------------------------------

    //----------------------------------------EventBus-------------------------------------------
    @Subscribe
    public void GetEventBus(EventBusEntity event) {
        // Commands are matched as exact strings, and an unknown command is ignored.
        switch (event.getCommand()) {
            case "onselected_gallery":
                ImageEntity selectedGallery = event.getSelectedGallery();
                selectedImages.add(selectedGallery);
                imageList.setVisibility(View.VISIBLE);
                isSendEmpty = false;
                sendButton.setImageResource(R.drawable.ic_send_enabled);
                imageAdapter.notifyDataSetChanged();
                break;
            case "on_remove_selected_gallery":
                // Only the first image with the same path is removed. The loop breaks right after
                // the removal, so it never iterates the list after changing it, which would throw
                // ConcurrentModificationException.
                for (ImageEntity img : selectedImages) {
                    if (event.getSelectedGallery().getPath().equals(img.getPath())) {
                        selectedImages.remove(img);
                        break;
                    }
                }

                // Removing the last image hides the strip. Sending becomes empty only if there is
                // also no text, and the method returns before the shared enabling below.
                if (selectedImages.size() == 0) {
                    imageList.setVisibility(View.GONE);
                    if (messageInput.getText().toString().length() == 0) {
                        isSendEmpty = true;
                        sendButton.setImageResource(R.drawable.ic_send_disabled);
                    }
                    imageAdapter.notifyDataSetChanged();
                    return;
                } else {
                    imageList.setVisibility(View.VISIBLE);
                }

                isSendEmpty = false;
                sendButton.setImageResource(R.drawable.ic_send_enabled);
                imageAdapter.notifyDataSetChanged();
                break;
            case "on_remove_selected_gallery_from_selected_list":
                galleryView.setRemoveSelectedImage(event.getSelectedGallery().getPosition());
                break;
            case "MOVIE_STICKER":
            case "ON_DELETE_SETS_STICKER_FINISH":
                // Both commands rebuild the sticker pages from the shared PackManager lists, and
                // StickerResetCallback receives the result.
                new LoadStickersTask(
                        PackManager.getInstance().getStickers(),
                        PackManager.getInstance().getStickerInfos(),
                        new StickerResetCallback(this)
                ).execute(this);
                break;
            case "ON_DOWNLOAD_SMS_FORM_FINISH":
                new LoadSmsFormsTask(PackManager.getInstance().getSmsForms(), new StickerRefreshCallback(this)).execute();
                break;
            case "on_send_sticker_newsms":
                // A sticker can go to exactly one known receiver. Several receivers get a "cannot
                // send multiple" dialog, and any unknown receiver gets the contact error.
                if (allReceiversKnown()) {
                    if (selectedReceivers.size() == 1) {
                        sendSmsAndOpenConversation(event.getSmsId(), false, false);
                    } else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setConfirmText(getString(R.string.ok));
                        pDialog.setConfirmClickListener(new DismissDialogThirdClickListener(this, pDialog));
                        pDialog.setDialogPanel(false);
                        pDialog.setTitleText(getString(R.string.sorry));
                        pDialog.setContentText(getString(R.string.cannot_send_sticker_multiple));
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.show();
                    }
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmText(getString(R.string.ok));
                    pDialog.setConfirmClickListener(new DismissDialogFourthClickListener(this, pDialog));
                    pDialog.setDialogPanel(false);
                    pDialog.setTitleText(getString(R.string.error));
                    pDialog.setContentText(getString(R.string.contact_not_exist));
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                }
                break;
            // A voice message follows the same single-receiver rule as stickers and uses the SMS
            // body carried by the event.
            case "on_send_voice_newsms":
                if (allReceiversKnown()) {
                    SMS sms = event.getConversation();
                    if (selectedReceivers.size() == 1) {
                        sendSmsAndOpenConversation(sms.getBody(), true, false);
                    } else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setConfirmText(getString(R.string.ok));
                        pDialog.setConfirmClickListener(new DismissDialogFifthClickListener(this, pDialog));
                        pDialog.setDialogPanel(false);
                        pDialog.setTitleText(getString(R.string.sorry));
                        pDialog.setContentText(getString(R.string.cannot_send_voice_multiple));
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.show();
                    }
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                    pDialog.setConfirmText(getString(R.string.ok));
                    pDialog.setConfirmClickListener(new DismissDialogSixthClickListener(this, pDialog));
                    pDialog.setDialogPanel(false);
                    pDialog.setTitleText(getString(R.string.error));
                    pDialog.setContentText(getString(R.string.contact_not_exist));
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                }
                break;
            case "on_show_dialog_download_finish":
                // The download-finished dialog is posted only while the running flag is set.
                // onStart sets that flag and onStop clears it.
                if (AppPrefs.isNewSmsActivityRunning(this)) {
                    handler.post(new SmsStatusRunnable2(this, event));
                }
                break;
            case "START_DOWNLOAD_SETS_STICKER":
                postSelectionUpdate(2, event.getNumberSelected());
                break;
            case "ON_DOWNLOAD_SETS_STICKER_FINISH":
                // reload stickers after the download completed
                for (int i = 0; i < stickerStorageView.adapter.pages.size(); i++) {
                    // Every page status is reset to 0 before the reload. executeOnExecutor runs
                    // the reload on the thread pool instead of the default serial queue, so it is
                    // not held behind other tasks.
                    stickerStorageView.adapter.pages.get(i).status = 0;
                }
                new LoadStickersTask(
                        PackManager.getInstance().getStickers(),
                        PackManager.getInstance().getStickerInfos(),
                        new StickerListUpdateCallback(this)
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
                break;
            case "PROGRESS_DOWNLOAD_STICKER":
                postSelectionUpdate(3, event.getNumberSelected());
                break;
            case "PURCHASE_SETSTICKER_COMPLETE":
                // reload stickers after the purchase completed
                for (int i = 0; i < stickerStorageView.adapter.pages.size(); i++) {
                    stickerStorageView.adapter.pages.get(i).status = 0;
                }
                new LoadStickersTask(
                        PackManager.getInstance().getStickers(),
                        PackManager.getInstance().getStickerInfos(),
                        new StickerModeCallback(this)
                ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
                break;
        }
    }
    //---------------------------------------------------------------------------------------------

    //----------------------------------------Overriding------------------------------------------
    @Override
    public void onClick(View view) {

        // Any click other than send returns the active icon's artwork to its first frame before
        // the click itself is handled.
        if (activeIconId != -1 && view != sendButton) {
            //change current icon to initial image
            resetActiveIconImage();
        }

        if (view == backButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Back Top");
            KeyboardUtils.hideKeyboard(NewSMSActivity.this);
            // Back with typed text while this app is the default SMS app: zero or several
            // receivers get a discard warning. A single receiver gets one ad attempt, and after
            // that the text is saved as a draft.
            if (messageInput.getText().toString().length() > 0 && DefaultSmsHelper.isDefaultSmsApp(NewSMSActivity.this)) {
                if (selectedReceivers.size() != 1) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setConfirmText(getResources().getString(R.string.ok));
                    pDialog.setConfirmClickListener(new ExitActivityDialogListener(this, pDialog));
                    pDialog.setCancelText(getString(R.string.cancel));
                    pDialog.setCancelClickListener(new DismissDialogListener(this, pDialog));
                    pDialog.setTitleText(getString(R.string.warning));
                    pDialog.setTextsizeButton(15.0f);
                    pDialog.setDialogPanel(false);
                    pDialog.setContentText(getString(R.string.message_will_discard));
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                } else if (adEnabled && !adShown) {
                    adShown = true;
                    showInterstitialOnBack();
                } else {
                    String conversationId = SmsHelper.getThreadIdByAddress(this, selectedReceivers.get(0).second);
                    // A result of -1 from deleteDrafts skips saving the draft, but the screen
                    // still finishes.
                    int deletedSmsNum = SmsHelper.deleteDrafts(this, conversationId);
                    if (deletedSmsNum != -1) {
                        SmsHelper.saveDraft(this, messageInput.getText().toString(), conversationId);
                        ToastUtils.showShortToast(this, getString(R.string.save_draft));
                    }
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            } else {
                if (adEnabled && !adShown) {
                    adShown = true;
                    showInterstitialOnBack();
                } else {
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        } else if (view == addReceiverButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Add Contact Button", "Show Select Contact Screen");
            ActivityUtils.dismissPopups(this);
            Intent intent = new Intent(NewSMSActivity.this, SelectContactActivity.class);
            // The current receivers are passed as contacts. Request code 2 brings the picked list
            // back to onActivityResult, which replaces all receivers with it.
            intent.setAction("2");
            ArrayList<ContactEntity> receivers = new ArrayList<>();
            for (Pair<String, String> pair : selectedReceivers) {
                ContactEntity receiver = new ContactEntity();
                receiver.setName(pair.first);
                receiver.setPhoneNumber(pair.second);
                receivers.add(receiver);
            }
            intent.putParcelableArrayListExtra("selected", receivers);
            startActivityForResult(intent, 2);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view == sendButton) {
            // If this app is not the default SMS app, send only asks to become the default, and
            // nothing is sent.
            if (!DefaultSmsHelper.isDefaultSmsApp(NewSMSActivity.this)) {
                DefaultSmsHelper.requestDefaultSmsApp(NewSMSActivity.this);
            } else {
                ActivityUtils.dismissPopups(this);
                if (isSendEmpty) {
                    // With nothing to send, a tap behaves like a long press, which opens the SIM
                    // chooser on dual-SIM devices.
                    sendButton.performLongClick();
                } else {
                    GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Add Contact Button");
                    if (allReceiversKnown()) {
                        if (selectedReceivers.size() == 1) {
                            if (StartupState.started && StartupState.counter != 0 && StartupState.counter >= messageInput.length()){
                                StartupState.counter = 0;
                                StartupState.started = false;
                                String count = AdTimerPrefs.getStringValue(NewSMSActivity.this, "total_sms_form_send");
                                if (count.equals("")) {
                                    AdTimerPrefs.setStringValue(NewSMSActivity.this, "total_sms_form_send", "1");
                                } else {
                                    AdTimerPrefs.setStringValue(NewSMSActivity.this, "total_sms_form_send", "" + (Integer.parseInt(count) + 1));
                                }

                                FirebaseTracker.getInstance(NewSMSActivity.this).setUserProperty("total_sms_form_send",
                                        AdTimerPrefs.getStringValue(NewSMSActivity.this, "total_sms_form_send"));
                            }
                            if (selectedImages.size() == 0) {
                                sendSmsAndOpenConversation(messageInput.getText().toString(), false, false);
                            } else {
                                // An image send needs a network connection. Without one, an error
                                // dialog is shown and nothing is sent.
                                if (NetworkUtils.isConnected(this)) {
                                    sendSmsAndOpenConversation(messageInput.getText().toString(), false, true);
                                } else {
                                    SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                                    pDialog.setConfirmText(getString(R.string.ok));
                                    pDialog.setConfirmClickListener(new DismissDialogClickListener(this, pDialog));
                                    pDialog.setDialogPanel(false);
                                    pDialog.setTitleText(getString(R.string.error));
                                    pDialog.setContentText(getString(R.string.no_connect_internet));
                                    pDialog.setCanceledOnTouchOutside(true);
                                    pDialog.show();
                                }
                            }
                        } else {
                            // Several receivers can only get text, through the confirm dialog.
                            // Images are refused with a dialog.
                            if(selectedImages.size() == 0) {
                                String conversationText = messageInput.getText().toString();
                                showSendDialog(conversationText);
                            } else {
                                SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                                pDialog.setConfirmText(getString(R.string.ok));
                                pDialog.setConfirmClickListener(new DismissDialogAltClickListener(this, pDialog));
                                pDialog.setDialogPanel(false);
                                pDialog.setTitleText(getString(R.string.sorry));
                                pDialog.setContentText(getString(R.string.cannot_send_picture_multiple));
                                pDialog.setCanceledOnTouchOutside(true);
                                pDialog.show();
                            }
                        }
                    } else {
                        SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.ERROR_TYPE);
                        pDialog.setConfirmText(getString(R.string.ok));
                        pDialog.setConfirmClickListener(new DismissDialogSecondClickListener(this, pDialog));
                        pDialog.setDialogPanel(false);
                        pDialog.setTitleText(getString(R.string.error));
                        pDialog.setContentText(getString(R.string.contact_not_exist));
                        pDialog.setCanceledOnTouchOutside(true);
                        pDialog.show();
                    }

                }
            }
        } else if (view == receiverEdit) {
            // With the panel open, tapping the receiver field collapses the panel before the
            // keyboard is shown.
            if (!isKeyboardClosed) {
                hideControlPanel();
            }
            KeyboardUtils.showKeyboard(NewSMSActivity.this);
        } else if (view == receiverLabel) {
            // Tapping the label swaps it for the tag editor and focuses it. onTouch swaps it back
            // on the next ACTION_DOWN elsewhere.
            receiverLabel.setVisibility(View.GONE);
            receiverEdit.setVisibility(View.VISIBLE);
            receiverEdit.requestFocus();
            KeyboardUtils.showKeyboard(NewSMSActivity.this);
        } else if (view == cameraIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = cameraIcon.getId();
            hideControlPanel();
            cameraIcon.playAnimation();
        } else if (view == galleryIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = galleryIcon.getId();
            galleryIcon.playAnimation();
            if (voiceView.isShowing()) {
                voiceView.hide();
            }
            if (musicView.isMusicShown()) {
                musicView.hide();
            }
            if (smsFormView.isOpened()) {
                smsFormView.hide();
            }
            if (stickerStorageView.isLoaded()) {
                stickerStorageView.detach();
            }
            if (!galleryView.isVisible()) {
                galleryView.show(galleryView, selectedImages);
            }
            GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Select Picture Icon", "Show Picture List");

        } else if (view == stickerIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = stickerIcon.getId();
            stickerIcon.playAnimation();
            if (voiceView.isShowing()) {
                voiceView.hide();
            }
            if (musicView.isMusicShown()) {
                musicView.hide();
            }
            if (smsFormView.isOpened()) {
                smsFormView.hide();
            }
            if (galleryView.isVisible()) {
                galleryView.hide();
            }

            loadingLayout.setVisibility(View.VISIBLE);

            // When the sticker panel is not loaded yet, HideStickerPanelRunnable runs after 300
            // ms. The loading overlay shown just above stays visible until then.
            if (stickerStorageView != null && !stickerStorageView.isLoaded()) {
                new Handler().postDelayed(new HideStickerPanelRunnable(NewSMSActivity.this), 300L);
            }
            GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Sticker Icon", "Show Sticker List");

        } else if (view == voiceIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = voiceIcon.getId();
            voiceIcon.playAnimation();
            if (musicView.isMusicShown()) {
                musicView.hide();
            }
            if (smsFormView.isOpened()) {
                smsFormView.hide();
            }
            if (stickerStorageView.isLoaded()) {
                stickerStorageView.detach();
            }
            if (galleryView.isVisible()) {
                galleryView.hide();
            }
            if (!voiceView.isShowing()) {
                voiceView.show(voiceView, null);
            }
            GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Voice Icon", "Show Voice Record");
        } else if (view == smsFormIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = smsFormIcon.getId();
            smsFormIcon.playAnimation();
            if (voiceView.isShowing()) {
                voiceView.hide();
            }
            if (musicView.isMusicShown()) {
                musicView.hide();
            }
            if (stickerStorageView.isLoaded()) {
                stickerStorageView.detach();
            }
            if (galleryView.isVisible()) {
                galleryView.hide();
            }
            loadingLayout.setVisibility(View.VISIBLE);
            // The form panel is handled by two timed steps, one at 200 ms and one at 400 ms,
            // behind the loading overlay.
            new Handler().postDelayed(new HideViewRunnable(NewSMSActivity.this), 200L);
            new Handler().postDelayed(new ShowPendingRunnable(NewSMSActivity.this), 400L);
            GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click SMS Form Icon", "Show SMS Form List");
        } else if (view == musicIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = musicIcon.getId();
            musicIcon.playAnimation();
            if (voiceView.isShowing()) {
                voiceView.hide();
            }
            if (smsFormView.isOpened()) {
                smsFormView.hide();
            }
            if (stickerStorageView.isLoaded()) {
                stickerStorageView.detach();
            }
            if (galleryView.isVisible()) {
                galleryView.hide();
            }
            if (!musicView.isMusicShown()) {
                musicView.show(musicView);
            }
            GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Music Icon", "Show Music Category List");
        } else if (view == contactIcon && !AppPrefs.isFirstDetailConversation(NewSMSActivity.this)) {
            disableControls();
            activeIconId = contactIcon.getId();
            hideControlPanel();
            contactIcon.playAnimation();
            GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click Select Contact Icon", "Show Select Contact Screen");
        }

        // Icons other than camera and contact hide the keyboard. The panel slides in only if the
        // keyboard was already closed.
        if (activeIconId != -1) {
            if (activeIconId != cameraIcon.getId() && activeIconId != contactIcon.getId()) {

                KeyboardUtils.hideKeyboard(NewSMSActivity.this);
                if (isKeyboardClosed) {
                    // slide the panel in
                    bottomLayout.startAnimation(new ShowPanelAnimation(NewSMSActivity.this, 1.0f, 1.0f, 0f, 1f, 300, bottomLayout, true));
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view == sendButton) {

            // The chooser needs a dual-SIM device with both SIMs ready. For example, only SIM1
            // ready makes useSmsServiceCenter true, and no SIM ready sets isNoSim, so either case
            // just logs "Nothing".
            boolean isSIM1Ready = TelephonyInfo.getInstance(this).isSIM1Ready();
            boolean isSIM2Ready = TelephonyInfo.getInstance(this).isSIM2Ready();

            boolean useSmsServiceCenter = (isSIM1Ready && !isSIM2Ready) || (!isSIM1Ready && isSIM2Ready);
            boolean isNoSim = !isSIM1Ready && !isSIM2Ready;

            if (TelephonyInfo.getInstance(this).isDualSIM() && !useSmsServiceCenter && !isNoSim) {

                GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Press And Hold SMS Button", "Show Popup Select SIM");
                // The chooser lists the active subscriptions and uses simImage, blurImage and
                // rootLayout for its indicator and backdrop.
                List<SubscriptionInfo> subInfoList = SubscriptionManager.from(getApplicationContext()).getActiveSubscriptionInfoList();
                simPopup = new ChooseSimPopup(view.getContext(), simImage, subInfoList, blurImage, rootLayout);
                simPopup.showOnAnchor(view, 1, 0, true);
            } else {
                GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenLabeledEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Press And Hold SMS Button", "Nothing");

            }
        }
        // Returning true consumes every long press, so no click follows it.
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On any ACTION_DOWN, an open tag editor is folded back into the label. The keyboard is
        // hidden unless the touch was on the message input.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (receiverLabel.getVisibility() == View.GONE) {
                receiverEdit.clearFocus();
                FadeAnimations.fadeIn(receiverLabel, 400L);
                receiverEdit.setVisibility(View.GONE);
                if (view != messageInput) {
                    KeyboardUtils.hideKeyboard(NewSMSActivity.this);
                }
            }

            if (view == messageInput) {
                // Click the message box event capture
                if (!isKeyboardClosed) {
                    // With the panel open, a touch on the input switches the window to pan mode,
                    // stops music, closes the panels and brings up the keyboard. With the panel
                    // closed, the window resizes for the keyboard.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    if (musicView.getShareMusicAdapterPage() != null && musicView.getShareMusicAdapterPage().isPlaying) {
                        musicView.getShareMusicAdapterPage().stopMusic();
                    }
                    hideAllPanels();
                    KeyboardUtils.showKeyboard(NewSMSActivity.this);
                    messageInput.requestFocus();
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }

            }
        }
        // Returning false lets the touched view go on handling the event, such as placing the
        // cursor.
        return false;
    }

    @Override
    public void onGlobalLayout() {

        Rect rectangle = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(rectangle);

        int screenHeight;

        //use getNavigationBarHeight to get screen Height for devices from Android 5.0 and above
        if (Build.VERSION.SDK_INT >= 21) {
            screenHeight = KeyboardUtils.getNavigationBarHeight(this);
        } else {
            screenHeight = rootLayout.getRootView().getHeight();
        }

        // The keyboard height is the screen height minus the visible frame, minus the status bar.
        // For example, a 2000 px screen with a visible frame from 0 to 1100 and a 60 px status bar
        // gives 840. A frame reaching 1940 gives 0.
        int keyboardHeight = screenHeight - (rectangle.bottom - rectangle.top);

        // The status bar height comes from the platform dimen resource. A lookup that finds
        // nothing returns 0 and no subtraction is made.
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            keyboardHeight -= getResources().getDimensionPixelSize(resourceId);
        }

        // Anything above 100 px counts as a keyboard. The panel height is rewritten only when the
        // measured value differs from the stored one, not on every layout pass.
        if (keyboardHeight > 100) {
            this.keyboardHeight = keyboardHeight;
            if (AppPrefs.getKeyboardHeight(this) != keyboardHeight) {
                // keyboard probably just became visible, resize main layout to keyboard height
                AppPrefs.setKeyboardHeight(rootLayout.getContext(), keyboardHeight);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomLayout.setLayoutParams(params);
            }
        } else {
            // The step from a positive height to the threshold or below marks the keyboard
            // closing. The panel collapses only when it is not locked, not already closed, and has
            // no active icon, and an open SIM chooser is dismissed.
            if (this.keyboardHeight > 0) {
                // keyboard probably just became hidden
                this.keyboardHeight = 0;
                if (!keyboardLocked && !isKeyboardClosed && activeIconId == -1) {
                    hideControlPanel();
                }

                if (simPopup != null && simPopup.isShowing()) {
                    simPopup.dismiss();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the receiver field has focus, delete is always consumed. When the field's text is
        // empty, every receiver and every recent check is cleared.
        if (receiverEdit.isFocused() && keyCode == KeyEvent.KEYCODE_DEL) {
            if (receiverEdit.getText().toString().equals("")) {
                selectedReceivers.clear();
                updateReceiverLabel();
                for (int i = 0; i < smsList.size(); i++) {
                    recentContactAdapter.uncheckAll();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance at the result. Result handling below then
        // runs regardless of whether billing consumed it.
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // photo taken by the camera
                case 3: {
                    // This adds the path written before the camera launched, even though the
                    // returned intent is not read.
                    selectedImages.add(new ImageEntity(cameraImagePath));
                    imageList.setVisibility(View.VISIBLE);
                    isSendEmpty = false;
                    sendButton.setImageResource(R.drawable.ic_send_enabled);
                    imageAdapter.notifyDataSetChanged();
                }
                break;

                // receivers picked in the contact screen
                case 2: {
                    // The picker's list replaces all receivers. Recent checks are cleared and then
                    // re-applied per contact, and the tags are rebuilt at the end.
                    ArrayList<BaseContactEntity> selectedList = data.getParcelableArrayListExtra("selected");
                    selectedReceivers.clear();
                    recentContactAdapter.uncheckAll();
                    for (BaseContactEntity e : selectedList) {
                        selectedReceivers.add(new Pair<>(e.getName(), e.getPhoneNumber()));
                        for (SMS sms : smsList) {
                            // A recent entry with a null name is skipped, as in the null-safe
                            // check in handleSendIntent.
                            if (sms.getName() != null && sms.getName().equals(e.getName()) && PhoneNumberUtils.compare(sms.getNumber(), e.getPhoneNumber().replace(" ", ""))) {
                                // to check
                                sms.setCheckEdit(true);
                                break;
                            }
                        }
                    }
                    recentContactAdapter.notifyDataSetChanged();
                    receiverEdit.setTags(getReceiverNames());
                }
                break;

                // image picked from the gallery
                case 5: {
                    if (data == null) {
                        ToastUtils.showShortToast(NewSMSActivity.this, getString(R.string.cannot_choose_image));
                    } else {
                        // The image is stored by its URI string. A null intent only shows a toast.
                        selectedImages.add(new ImageEntity(data.getDataString()));
                        imageList.setVisibility(View.VISIBLE);
                        isSendEmpty = false;
                        sendButton.setImageResource(R.drawable.ic_send_enabled);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                break;

                // contacts shared into the message text
                case 4: {
                    ArrayList<BaseContactEntity> selectedList = data.getParcelableArrayListExtra("selected");
                    // Each contact is appended as a bracketed line. Ann with 123 adds "\n[Ann :
                    // 123]\n" after the existing text.
                    String linkContact = "\n";
                    for (BaseContactEntity cn : selectedList) {
                        linkContact += "[" + cn.getName() + " : " + cn.getPhoneNumber() + "]" + "\n";
                    }
                    linkContact = messageInput.getText().toString() + linkContact;
                    messageInput.setText(linkContact);
                    Long eventTime = System.currentTimeMillis();
                    // A synthetic ACTION_DOWN at (0, 0) is sent to the input so that onTouch runs
                    // its input branch, as a real tap would.
                    MotionEvent motionEvent = MotionEvent.obtain(
                            eventTime, eventTime + 1,
                            MotionEvent.ACTION_DOWN,
                            0, 0, 0);
                    messageInput.dispatchTouchEvent(motionEvent);
                }
                break;

                // name and link appended to the message text
                case 7: {

                    // The name and link go on their own lines, preceded by a newline only when
                    // text already exists.
                    if (messageInput.getText().toString().length() > 0) {
                        messageInput.setText(messageInput.getText().toString() + "\n" + data.getStringExtra("name") + "\n"
                                + data.getStringExtra("link"));
                    } else {
                        messageInput.setText(data.getStringExtra("name") + "\n" + data.getStringExtra("link"));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDuplicateNumber(String number) {
        // The chosen number is kept until onTagsChanged receives the matching name tag, and is
        // then cleared.
        draftText = number;
    }

    /**
     * Releases the panels, the event bus registration, the ads and the billing processor.
     */
    @Override
    protected void onDestroy() {
        // The panel fields are dropped before the event bus is unregistered.
        if (stickerStorageView != null) {
            stickerStorageView = null;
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

        try {
            // Unregistering stops delivery to this instance. Failure is printed and teardown
            // continues.
            EventBus.getDefault().unregister(this);
        } catch (EventBusException box) {
            box.printStackTrace();
        }
        if (ownsPackManager) {
            packManager = null;
        }

        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }

        if (billingProcessor != null) {
            // Releasing the billing processor frees its service connection before super.onDestroy.
            billingProcessor.release();
        }

        super.onDestroy();
    }

    // catch back pressed
    @Override
    public void onBackPressed() {
        // The checks run in order. An open SIM chooser is closed first, then the close-screen
        // conditions are tested, and otherwise the open panel is collapsed.
        if (simPopup != null && simPopup.isShowing()) {
            simPopup.dismiss();
        } else if (isDisabled || keyboardLocked || (activeIconId == -1 && isKeyboardClosed)) {
            if (messageInput.getText().toString().length() > 0 && DefaultSmsHelper.isDefaultSmsApp(NewSMSActivity.this)) {
                GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click back Bottom");
                if (selectedReceivers.size() != 1) {
                    SweetAlertDialog pDialog = new SweetAlertDialog(NewSMSActivity.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setConfirmText(getString(R.string.ok));
                    pDialog.setConfirmClickListener(new DismissAndFinishListener(this, pDialog));
                    pDialog.setCancelText(getString(R.string.cancel));
                    pDialog.setCancelClickListener(new DismissDialogSeventhClickListener(this, pDialog));
                    pDialog.setTitleText(getString(R.string.warning));
                    pDialog.setTextsizeButton(15.0f);
                    pDialog.setDialogPanel(false);
                    pDialog.setContentText(getString(R.string.message_will_discard));
                    pDialog.setCanceledOnTouchOutside(true);
                    pDialog.show();
                } else if (adEnabled && !adShown) {
                    adShown = true;
                    showInterstitialOnBack();
                } else {
                    // For a single receiver, the typed text replaces the drafts in its thread
                    // unless deleteDrafts returns -1, and then the screen finishes.
                    String conversationId = SmsHelper.getThreadIdByAddress(this, selectedReceivers.get(0).second);
                    int deletedSmsNum = SmsHelper.deleteDrafts(this, conversationId);
                    if (deletedSmsNum != -1) {
                        SmsHelper.saveDraft(this, messageInput.getText().toString(), conversationId);
                        ToastUtils.showShortToast(this, getString(R.string.save_draft));
                    }
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            } else {
                if (adEnabled && !adShown) {
                    adShown = true;
                    showInterstitialOnBack();
                } else {
                    GoogleAnalyticsReporter.getInstance(NewSMSActivity.this).sendScreenEvent(NewSMSActivity.this, EVENT_NEWSMS, EVENT_NEWSMS, "Click back Bottom");
                    finish();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        } else {
            hideControlPanel();
        }
    }

    /**
     * Re-checks the audio and camera permissions when the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        // A voice panel still waiting on a permission is told the current state on return: 0 when
        // granted, -2 when not.
        if (voiceView != null && voiceView.isShowing() && voiceView.isWaitingPermission()) {
            if (voiceView.hasPermission()) {
                voiceView.onPermissionResult(0);
            } else {
                voiceView.onPermissionResult(-2);
            }
        }
        // The camera flag is read once per request. StartupState.loading ends up false with
        // permission granted and true without it.
        if (cameraPermissionPending) {
            cameraPermissionPending = false;
            if (ContextCompat.checkSelfPermission(NewSMSActivity.this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                StartupState.loading = false;
            } else {
                StartupState.loading = true;
            }
        }
    }

    @Override
    protected void onStop() {
        isActive = false;
        // Clearing the running flag stops GetEventBus from posting the download-finished dialog
        // while the screen is stopped.
        AppPrefs.setNewSmsActivityRunning(this, false);
        super.onStop();
    }

    @Override
    protected void onPause() {
        // isActive is cleared on pause and set again in onResume.
        isActive = false;
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The running flag is set on every start, and onStop clears it.
        AppPrefs.setNewSmsActivityRunning(this, true);
    }

    /**
     * Handles the audio recording (9) and camera capture (16) permission results.
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 9 is the audio request. The voice panel receives -1 when a rationale should be
        // shown, 0 when granted, and -2 when denied. An empty result array, as for a cancelled
        // request, or any other exception also gives -2.
        if (requestCode == 9) {
            try {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    voiceView.onPermissionResult(-1);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                        voiceView.onPermissionResult(0);
                    } else {
                        // case permission denied, especially in device after Android 6.0
                        voiceView.onPermissionResult(-2);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                voiceView.onPermissionResult(-2);
            } catch (Exception ex) {
                ex.printStackTrace();
                voiceView.onPermissionResult(-2);
            }
        } else if (requestCode == 16) {

            // case permission denied, especially in device after Android 6.0
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                // For code 16, StartupState.loading is cleared when a rationale should be shown or
                // the camera is granted, and set when it is denied.
                StartupState.loading = false;
            } else {
                if (ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    StartupState.loading = false;
                    Date now = new Date();

                    // HH is the 24-hour clock, so photos 12 hours apart get different
                    // names.
                    String imgFileName = "IMG" + new SimpleDateFormat("_yyyyMMdd_HHmmss").format(now) + ".jpg";
                    // The file goes into DCIM/Camera on external storage, and that path is stored
                    // for onActivityResult.
                    String out_file_path = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DCIM + "/Camera/";
                    String outPath = out_file_path + imgFileName;
                    File outFile = new File(outPath);
                    Uri outUri = Uri.fromFile(outFile);

                    cameraImagePath = outFile.toString();
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // From Android 7 a file Uri in an intent throws FileUriExposedException. The
                    // camera therefore gets a FileProvider content Uri with a read grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        outUri = FileProvider.getUriForFile(NewSMSActivity.this,
                                "com.ixtaria.messenger.fileProvider", outFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
                    // If no camera app resolves the intent, nothing launches, although
                    // cameraImagePath has already been set.
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(takePictureIntent, 3);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                } else {
                    StartupState.loading = true;
                }
            }
        }
    }

}
