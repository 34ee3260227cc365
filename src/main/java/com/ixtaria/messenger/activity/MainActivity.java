/*
 * Drives the main screen of an SMS messaging app. It shows a pager with the conversation list on
 * page 0 and an account page on page 1, plus toolbar buttons for edit mode, settings, new message
 * and ad removal. Start-up runs as a chain: onCreate shows a splash and sends device info, billing
 * initialization decides whether start-up ads run, and the ad paths end in initData, which builds
 * the pager and checks for an update. Commands from the conversation list arrive over EventBus
 * only between onResume and onPause. Permission, purchase and activity results lead back into
 * onStartApp or finish the screen.
 */
package com.ixtaria.messenger.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.sweetalert.MyDialogButtonVertical;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixtaria.messenger.adapter.MainPagerAdapter;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.animation.AlphaAnimations;
import com.ixtaria.messenger.animation.FadeAnimations;
import com.ixtaria.messenger.animation.TransitionAnimations;
import com.ixtaria.messenger.animation.property.BaseActivity;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.config.PackManager;
import com.ixtaria.messenger.config.RemoteConfig;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.conversation.ConversationFragment;
import com.ixtaria.messenger.entity.DeviceModel;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.PluginLoaderTask;
import com.ixtaria.messenger.entity.entity_service.start_app.Update;
import com.ixtaria.messenger.entity.entity_service.start_app.UserInfo;
import com.ixtaria.messenger.util.ActivityUtils;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.DeviceUtils;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.KeyboardUtils;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.PermissionUtils;
import com.ixtaria.messenger.util.SmsHelper;
import com.ixtaria.messenger.util.ToastUtils;
import com.ixtaria.messenger.view.FixedViewPager;
import com.ixtaria.messenger.view.SplashView;
import com.ixtaria.messenger.view.dialog.FloatingChatSuggestDialog;
import com.ixtaria.messenger.view.dialog.RateAppDialog;
import com.talk.ms.tk.R;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for tabs, pager pages, clicks and billing events, so each
 * callback compares the source view or request code against the fields bound in initViews and the
 * codes used elsewhere in the class.
 */
public class MainActivity extends BaseActivity
        implements OnTabSelectedListener, OnPageChangeListener, BillingProcessor.IBillingHandler {
    /**
     * Static handle to the live activity, set in onCreate and cleared in onDestroy, so it is null
     * whenever no main screen exists.
     */
    private static MainActivity instance;
    private MainPagerAdapter pagerAdapter;
    /**
     * True while the conversation list is in selection mode; it gates the scroll-driven button
     * animations and changes what back and the edit button do.
     */
    private boolean isEditMode = false;
    private FixedViewPager viewPager;
    private Button editButton;
    private ImageButton settingButton;
    /**
     * Read by onBillingInitialized, onProductPurchased, onActivityResult and onClick, and released
     * in onDestroy when not null.
     */
    BillingProcessor billingProcessor;
    /**
     * Set true in onBillingInitialized when one-time purchases are supported, not when the product
     * is owned; the purchase flows in onClick and onActivityResult start only while it is true.
     */
    private boolean isRemoveAdsPurchased;
    ImageButton newSmsButton;
    private TextView titleText;
    private ImageButton removeAdsButton;

    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd facebookAd;

    private SplashView splashView;
    private RelativeLayout splashLayout;
    /**
     * Requested together under request code 8 from GetEventBus, then checked one by one in
     * onRequestPermissionsResult.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_SMS,
            Manifest.permission.READ_CONTACTS,
    };
    boolean isReady = false;
    /**
     * Set true by initApp after the splash is attached and false by hideSplash.
     */
    private boolean isSplashShowing = false;
    private boolean isFirstLaunch = true;

    /**
     * Shows a start-up interstitial only every few launches by comparing the launch counter in
     * AppPrefs with the remote threshold. With a threshold of 3, a stored count of 3 resets the
     * counter to 1 and loads an ad, while a count of 2 is raised to 3 and initData runs at once. A
     * null ad request or any exception also falls through to initData, so the pager still gets
     * built.
     */
    void loadInterstitialAd(int startCount) {
        try {
            if (interstitialAd == null && startCount >= RemoteConfig.getInstance().getFullAdsStartAppCount()) {
                AppPrefs.setNumStartApp(this, 1);
                interstitialAd = new InterstitialAd(this);
                AdRequest adRequest = AdManager.getInstance().loadAdmobInterstitial(this, interstitialAd);
                if (adRequest != null) {
                    // On this branch initData is not called here; the ad listener receives the
                    // load outcome.
                    interstitialAd.setAdListener(new AdMobListener(this));
                    interstitialAd.loadAd(adRequest);
                } else {
                    initData();
                }
            } else {
                AppPrefs.setNumStartApp(this, startCount + 1);
                initData();
            }
        } catch (Exception ex) {
            initData();
        }
    }

    /**
     * When online, collects device details into a DeviceModel with the user fields left empty,
     * stores it in AppPrefs and sends the stored model to the server together with the callback.
     * When offline, nothing is saved or sent and the callback runs at once, so start-up still
     * moves on.
     */
    private void sendDeviceInfo(VoidCallback callback) {
        if (NetworkUtils.isConnected(this)) {
            String android_id = DeviceUtils.getAndroidId(this);
            String sdk_version = DeviceUtils.getSdkVersion();
            String network_operator_name = DeviceUtils.getNetworkOperatorName2(this);
            String kernel_info = DeviceUtils.getKernelInfo();
            String model = DeviceUtils.getDeviceModel();
            String version_code = DeviceUtils.getAppVersion();
            String referer = AppPrefs.getReferer(this);
            String country = DeviceUtils.getSimCountryIso(this);
            AppPrefs.saveDeviceModel(
                    this,
                    new DeviceModel(
                            android_id,
                            sdk_version,
                            network_operator_name,
                            kernel_info,
                            model,
                            version_code,
                            "",
                            "",
                            "",
                            "",
                            "android",
                            "ixtaria",
                            referer,
                            "",
                            country
                    )
            );
            // The model is read back from AppPrefs, so the server gets whatever AppPrefs holds
            // rather than the object built just above.
            ApiManager.getInstance(this).registerDevice(
                    AppPrefs.getDeviceModel(this),
                    callback

            );
        } else {
            callback.onComplete();
        }
    }

    /**
     * Turns the conversation list's edit mode on or off
     *
     * @param isEdit true to enter edit mode
     */
    private void setEditMode(boolean isEdit) {
        try {
            // Entering edit mode shows a zero count in the title and switches paging off so the
            // pager stays on the list while items are picked. It then puts fragment 0 into
            // selection mode.
            if (isEdit) {
                titleText.setText("0 " + getString(R.string.selected));
                viewPager.setPagingEnabled(false);
                isEditMode = true;
                editButton.setText(R.string.cancel);
                ((ConversationFragment) pagerAdapter.fragments.get(0))
                        .setEditMode(true, this);
                TransitionAnimations.crossfadeViews(
                        settingButton,
                        newSmsButton,
                        editButton,
                        300,
                        true
                );
                // The remove-ads button is animated only while the ad flag is false, the same
                // state in which onBillingInitialized leaves it visible.
                if (!AdManager.getInstance().isEnabled()) {
                    FadeAnimations.fadeOut(removeAdsButton, 300);
                }
            } else {
                titleText.setText(R.string.messages);
                // Leaving edit mode turns paging back on, so the account page can be swiped to
                // again.
                viewPager.setPagingEnabled(true);
                isEditMode = false;
                editButton.setText(R.string.edit);
                // The edit button stays disabled until the crossfade below ends and enables it
                // again.
                editButton.setEnabled(false);
                ((ConversationFragment) pagerAdapter.fragments.get(0))
                        .setEditMode(false, this);
                TransitionAnimations.crossfadeViews(
                        settingButton, newSmsButton, editButton, 300,
                        false
                );
                if (!AdManager.getInstance().isEnabled()) {
                    FadeAnimations.fadeIn(removeAdsButton, 300);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the splash view and registers the device
     */
    private void initApp() {
        // The splash is attached before device registration starts, and the showing flag is set
        // only after both calls return.
        showSplash();
        registerDeviceAndLoad();
        isSplashShowing = true;
    }

    /**
     * Show splash on launch app
     */
    private void showSplash() {
        splashLayout = (RelativeLayout) findViewById(R.id.rlt_layout__splash);
        splashView = SplashView.create(this, splashLayout);
        splashView.attach();
    }

    /**
     * Does nothing when showSplash never ran, so the flag clears only after a splash was attached.
     */
    final void hideSplash() {
        if (splashView != null) {
            splashView.detach();
            isSplashShowing = false;
        }
    }

    /**
     * Register device id to the server
     */
    private void registerDeviceAndLoad() {
        // sendDeviceInfo calls this callback directly when offline; when online it is handed to
        // ApiManager with the device model.
        sendDeviceInfo(
                new MainPermissionCallback(this)
        );
    }

    /**
     * Chooses the start-up ad path. When the ad flag is set, or the remote config turns start-up
     * ads off, it goes straight to initData. AdMob goes through loadInterstitialAd. The Facebook
     * branch repeats the same counter rule inline and passes the original start count to
     * FacebookAdListener.
     */
    private void loadAds() {
        if (!AdManager.getInstance().isEnabled()) {
            int startCount = AppPrefs.getNumStartApp(this);
            if (AdManager.getInstance().isAdmob()) {
                if (RemoteConfig.getInstance().isFullAdsStartAppShown()) {
                    loadInterstitialAd(startCount);
                } else {
                    initData();
                }
            } else {
                if (RemoteConfig.getInstance().isFullAdsStartAppShown()) {
                    // Same rule as in loadInterstitialAd: with a threshold of 5, a count of 5
                    // resets the counter to 1 and loads a Facebook ad, and a count of 4 becomes 5
                    // and initData runs.
                    if (facebookAd == null && startCount >= RemoteConfig.getInstance().getFullAdsStartAppCount()) {
                        AppPrefs.setNumStartApp(this, 1);
                        facebookAd = AdManager.getInstance().createFacebookInterstitialAd(this);
                        if (facebookAd != null) {
                            facebookAd.setAdListener(new FacebookAdListener(this, startCount));
                            facebookAd.loadAd();
                        } else {
                            // A null ad from AdManager skips the ad and continues straight to the
                            // main data.
                            initData();
                        }
                    } else {
                        AppPrefs.setNumStartApp(this, startCount + 1);
                        initData();
                    }
                } else {
                    initData();
                }
            }
        } else {
            initData();
        }
    }


    /**
     * Asks the server for the start-app settings; StartAppsCallback receives the reply.
     */
    final void fetchSettings() {
        ApiManager.getInstance(this).loadStartApps(new StartAppsCallback(this));
    }

    /**
     * Compares the installed version code with the update record stored in
     * StartupState.startAppsResponse, and returns early when no response or no update has been
     * stored. A newer version with status 1 gets a dialog: forced updates cannot be cancelled and
     * carry a dismiss listener, and optional ones offer a later button. When the installed version
     * is current, the floating chat feature may be suggested instead.
     */
    private void checkUpdate() {

        Update update = null;

        if (StartupState.startAppsResponse != null && StartupState.startAppsResponse.getUpdate() != null)
            update = StartupState.startAppsResponse.getUpdate();
        else return;


        // The version code is parsed from the saved DeviceModel below, so a model is built here if
        // none was stored. This time it fills birth day, email, sync id and name from the saved
        // UserInfo.
        if (AppPrefs.getDeviceModel(this) == null) {
            String android_id = DeviceUtils.getAndroidId(this.getApplicationContext());
            String sdk_version = DeviceUtils.getSdkVersion();
            String network_operator_name = DeviceUtils.getNetworkOperatorName2(this.getApplicationContext());
            String kernel_info = DeviceUtils.getKernelInfo();
            String model = DeviceUtils.getDeviceModel();
            String version_code = DeviceUtils.getAppVersion();
            UserInfo info = AppPrefs.getUserInfo(this.getApplicationContext());
            String birth_day = info.getBirth_day();
            String email = info.getEmail();
            String id_sync = info.getId_sync();
            String name = info.getName();
            String referer = AppPrefs.getReferer(this.getApplicationContext());
            String country = DeviceUtils.getSimCountryIso(this.getApplicationContext());
            AppPrefs.saveDeviceModel(
                    this,
                    new DeviceModel(
                            android_id,
                            sdk_version,
                            network_operator_name,
                            kernel_info,
                            model,
                            version_code,
                            birth_day,
                            email,
                            id_sync,
                            name,
                            "android",
                            "ixtaria",
                            referer,
                            "",
                            country
                    )
            );
        }

        // parseInt needs the stored version code to be a plain integer. For example, a stored "42"
        // against an update code of 45 enters the dialog branch, while a stored "45" goes to the
        // floating chat branch.
        int versionCode = Integer.parseInt(AppPrefs.getDeviceModel(this).getVersion_code());

        if (versionCode < update.getVersionCode()) {

            // Only status 1 shows a dialog. A newer version with any other status shows nothing
            // and also skips the floating chat suggestion.
            if (update.getStatus() == 1) {
                if (update.getForce()) {
                    final Update finalUpdate = update;

                    MyDialogButtonVertical alert = new MyDialogButtonVertical(this, 1);
                    alert.setTitleText(finalUpdate.getTitle());
                    alert.setConfirmText(getResources().getString(R.string.update));
                    alert.setCancelable(false);
                    alert.setContentText(finalUpdate.getDes());
                    alert.setConfirmClickListener(new UpdateDialogClickListener(this, finalUpdate, alert));
                    alert.setOnDismissListener(new MainFinishOnDismissListener(this));
                    // The dialog is shown only while the activity is not finishing, so no window
                    // is attached to a screen that is going away.
                    if (!isFinishing()) {
                        alert.show();
                    }
                } else {
                    final Update finalUpdate1 = update;
                    MyDialogButtonVertical alert = new MyDialogButtonVertical(this, 2);
                    alert.setTitleText(finalUpdate1.getTitle());
                    alert.setConfirmText(getResources().getString(R.string.update));
                    alert.setCancelText(getResources().getString(R.string.str_later));
                    alert.setCancelable(true);
                    alert.setContentText(finalUpdate1.getDes());
                    alert.setConfirmClickListener(new UpdateDownloadListener(this, finalUpdate1, alert));
                    alert.setCancelClickListener(new MainDismissListener(this, alert));
                    if (!isFinishing()) {
                        alert.show();
                    }
                }
            }
        }
        else {
            // Suggested only when the floating feature is off and overlay permission is missing,
            // and only on open counts above 1 that are multiples of the remote count. With a count
            // of 4, opens 4 and 8 show the dialog, 5 does not, and 1 never does. An empty stored
            // value counts as 0.
            if (!AppPrefs.isFloatingEnabled(MainActivity.this) && !PermissionUtils.hasOverlayPermission(MainActivity.this)) {
                String total_open_app = AdTimerPrefs.getStringValue(MainActivity.this, "total_open_app");
                int open_app = total_open_app.equals("") ? 0 : Integer.parseInt(total_open_app);
                if (open_app > 1 && open_app % RemoteConfig.getInstance().getSuggestFloatingChatFeatureCount() == 0) {
                    FloatingChatSuggestDialog floatingChatSuggestDialog = new FloatingChatSuggestDialog(MainActivity.this);
                    if (!isFinishing()) {
                        floatingChatSuggestDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Each call creates and executes a new UsageDurationTask.
     */
    final void runFirstBackgroundTask() {
        UsageDurationTask task = new UsageDurationTask(this);
        task.execute();
    }

    /**
     * Execute the second asynchronous task
     */
    final void runSecondBackgroundTask() {
        // Each call creates and executes a new AppOpenStatsTask.
        AppOpenStatsTask task = new AppOpenStatsTask(this);
        task.execute();
    }

    /**
     * Get event bus USE FOR:
     * -EDIT MODE OF THE CONVERSATION LIST
     * -HIDE / SHOW NEW SMS BUTTON ON SCROLL
     * -REQUEST PERMISSION
     * -START APP
     */
    @Subscribe
    public void GetEventBus(EventBusEntity event) {
        // Dispatches on the command string and ignores unknown commands. Events reach this method
        // only after onResume has registered the activity and before onPause unregisters it.
        switch (event.getCommand()) {
            case "onlongclick_edit_conversation":
                // setEditMode(true) writes a zero count, which the next line replaces with the
                // one-selected text.
                setEditMode(true);
                titleText.setText(R.string.one_selected);
                break;
            case "on_select_item_in_edit_conversation":
                // The count comes from the event itself; only the title changes, not edit mode.
                titleText.setText(event.getNumberSelected() + " " + getString(R.string.selected));
                break;
            case "on_finish_edit_conversation":
                setEditMode(false);
                break;
            case "on_scroll_up_conversation_list":
                // hide new sms button
                if (!isEditMode) {
                    // Skipped in edit mode, where newSmsButton is part of the edit-mode crossfade.
                    AlphaAnimations.fadeOutTogetherWithListener(newSmsButton, 200L, new HideViewOnAnimationEnd(this));
                }
                break;
            case "on_scroll_down_conversation_list":
                // show new sms button
                if (!isEditMode) {
                    AlphaAnimations.fadeInTogetherWithListener(newSmsButton, 200L, new ShowViewOnAnimationEnd(this));
                }
                break;
            case "on_request_permission":
                // The request is skipped when the app is already the default SMS app; code 8 is
                // the one onRequestPermissionsResult handles.
                if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
                    ActivityCompat.requestPermissions(
                            MainActivity.this,
                            requiredPermissions,
                            8);
                }
                break;
            case "on_start_app":
                // Routes into the same start path used after permissions, settings and the
                // default-app check succeed.
                onStartApp();
                break;
            default:
                break;
        }
    }

    /**
     * Restored purchases are not handled.
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int i, @Nullable Throwable throwable) {
        // Only logs, so start-up does not continue from here. Code 2 is matched but not logged,
        // and codes outside 0 to 8 fall through silently.
        if (throwable != null)
            throwable.printStackTrace();
        switch (i) {
            case 0:
                Log.e("onBillingError", "> Success - BILLING_RESPONSE_RESULT_OK");
                break;

            case 1:
                Log.e("onBillingError", "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED");
                break;

            case 2:
                break;

            case 3:
                Log.e("onBillingError", "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
                break;

            case 4:
                Log.e("onBillingError", "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE");
                break;

            case 5:
                Log.e("onBillingError", "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR");
                break;
            case 6:
                Log.e("onBillingError", "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR");
                break;

            case 7:
                Log.e("onBillingError", "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED");
                break;

            case 8:
                Log.e("onBillingError", "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED");
                break;
        }
    }

    @Override
    public void onProductPurchased(@NonNull String s, @Nullable TransactionDetails transactionDetails) {
        // Without transaction details there is no order id for the analytics below, so the whole
        // callback is skipped. Only the remove-ads product id is handled; other products do
        // nothing.
        if (transactionDetails == null) {
            return;
        }
        if (s.equals(StartupState.purchaseInfo.getRemoveAdsId())) {
            // Owned purchases are refreshed from Google Play before isPurchased is read. If the
            // refresh fails, the ad flag and the button stay as they were, but the analytics below
            // still run.
            if (billingProcessor.loadOwnedPurchasesFromGoogle()) {
                boolean isPurchased = billingProcessor.isPurchased(s);
                AdManager.getInstance().setEnabled(isPurchased);
                AdManager.getInstance().notifyVisibilityChanged(isPurchased);
                removeAdsButton.setVisibility(View.GONE);
            }
            Bundle bundle = new Bundle();
            long current = System.currentTimeMillis();
            long first = AdTimerPrefs.getFirstTimeUseApp(this);
            // Milliseconds since first use become whole days: 259,200,000 ms / 1000 / 24 / 3600 =
            // 3, logged as "3day". Partial days are truncated.
            int day = (int) ((current - first) / 1000 / 24 / 3600);
            bundle.putString("purchase_time", day + "day");
            bundle.putString("purchase_pack", s);
            bundle.putString("order_id", transactionDetails.purchaseInfo.purchaseData.orderId);
            // First_Purchase is logged once, and only when online, after which the flag blocks it;
            // the Purchase event below is logged on every purchase.
            if (!AdTimerPrefs.getFlag(this, "First_Purchase") && NetworkUtils.isConnected(this)) {
                FirebaseTracker.getInstance(this).logEventWithParams("First_Purchase", bundle);
                AdTimerPrefs.setFlag(this, "First_Purchase");
            }

            GoogleAnalyticsReporter.getInstance(this).sendFunctionEvent(this,
                    "Purchase",
                    "Purchase Remove Ads Success",
                    s);
            FirebaseTracker.getInstance(this).logEventWithParams("Purchase", bundle);

            // The purchase count is kept as a string: empty becomes "1", and "2" becomes "3".
            String purchase_count = AdTimerPrefs.getStringValue(this, "purchase_count");
            if (purchase_count.equals("")) {
                AdTimerPrefs.setStringValue(this, "purchase_count", "1");
            } else {
                AdTimerPrefs.setStringValue(this, "purchase_count", (Integer.parseInt(purchase_count) + 1) + "");
            }
            FirebaseTracker.getInstance(this).setUserProperty("purchase_count", AdTimerPrefs.getStringValue(this, "purchase_count"));

            // The running total adds this product's listed price. Empty becomes the price itself,
            // and a stored "2.5" plus a price of 1.5 becomes "4.0".
            String purchase_value = AdTimerPrefs.getStringValue(this, "purchase_value");
            if (purchase_value.equals("")) {
                AdTimerPrefs.setStringValue(this, "purchase_value", "" + billingProcessor.getPurchaseListingDetails(s).priceValue);
            } else {
                // the stored total is written as a decimal value
                AdTimerPrefs.setStringValue(this, "purchase_value", ("" + (Double.parseDouble(purchase_value) + billingProcessor.getPurchaseListingDetails(s).priceValue)));
            }
            FirebaseTracker.getInstance(this).setUserProperty("purchase_value", AdTimerPrefs.getStringValue(this, "purchase_value"));

        }


    }

    @Override
    public void onBillingInitialized() {
        /*
         * Checks the remove-ads purchase, then loads the ads
         */
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                // The flag is set true here because one-time purchases are supported; ownership
                // goes into AdManager through setEnabled. In this class loadAds is called only
                // from here, so when billing is unavailable or unsupported the method returns
                // without loading ads or calling initData.
                if (billingProcessor.isOneTimePurchaseSupported()) {
                    isRemoveAdsPurchased = true;
                    boolean isPurchased = billingProcessor.isPurchased(StartupState.purchaseInfo.getRemoveAdsId());
                    AdManager.getInstance().setEnabled(isPurchased);
                    if (AdManager.getInstance().isEnabled()) {
                        removeAdsButton.setVisibility(View.GONE);
                    } else {
                        removeAdsButton.setVisibility(View.VISIBLE);
                    }
                    loadAds();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // On an exception the flag is cleared, so the purchase buttons stop starting
                // flows, and loadAds is skipped.
                isRemoveAdsPurchased = false;
            }
        }
    }

    /**
     * initialize view and widget in main activity.
     */
    @Override
    protected void initViews() {
        // Binds the views that setEditMode, onClick and onPageSelected use; they stay null until
        // this runs.
        editButton = (Button) findViewById(R.id.btn_activity_main__edit_conversation);
        settingButton = (ImageButton) findViewById(R.id.imb_activity_main__setting);
        removeAdsButton = (ImageButton) findViewById(R.id.imb_activity_main__removeAds);
        viewPager = (FixedViewPager) findViewById(R.id.vpg_activity_main__);
        newSmsButton = (ImageButton) findViewById(R.id.fab_activity_main__newsms);
        titleText = (TextView) findViewById(R.id.txv_activity_main__title_numberselect);

        editButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);
        newSmsButton.setOnClickListener(this);

        viewPager.setOnPageChangeListener(this);
        // Keeps one neighbouring page alive next to the current one.
        viewPager.setOffscreenPageLimit(1);

        if (!isEditMode) {
            // The fade-in runs 300 ms later through a Handler on the calling thread, and is not
            // posted at all while in edit mode.
            new Handler().postDelayed(new FadeInViewRunnable(this), 300);
        }
    }

    @Override
    protected void initData() {
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this,
                "Main Screen",
                "Main Screen",
                "Show Main Screen");
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        AppPrefs.setConversationActivityRunning(this, true);
        checkUpdate();
    }

    /**
     * Requests the settings on every call. tutorial_complete is logged at most once because of its
     * flag, while the stats_tutorial property is set each time.
     */
    public void onStartApp() {
        fetchSettings();
        if (AppPrefs.isTutorialComplete(this)
                && !AdTimerPrefs.getFlag(this, "tutorial_complete")) {
            FirebaseTracker.getInstance(this).logEvent("tutorial_complete");
            AdTimerPrefs.setFlag(this, "tutorial_complete");
        }

        FirebaseTracker.getInstance(this).setUserProperty("stats_tutorial", "" + AppPrefs.isTutorialComplete(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees the result first. The superclass gets it only when there is
        // no processor or the processor did not handle it, and the request-code checks below run
        // either way.
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);

        }
        // Every code other than 6, including 1 and 18, posts ShowViewRunnable after 500 ms. Code 6
        // finishes the activity unless the app is now the default SMS app, in which case the
        // tutorial is marked complete and start-up continues.
        if (requestCode != 6) {
            new Handler().postDelayed(new ShowViewRunnable(this), 500);
        } else {
            if (DefaultSmsHelper.isDefaultSmsApp(this)) {
                GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this,
                        "Tutorial Screen",
                        "Tutorial Screen",
                        "Show Tutorial Screen");
                AppPrefs.setTutorialComplete(this, true);
                onStartApp();
            } else {
                finish();
            }
        }

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Code 1 comes back from SettingsActivity and NewSMSActivity. An OK result
                // carrying show_remove_ads_dialog starts the remove-ads purchase when one-time
                // purchases were found supported.
                boolean isRemoveAds = data.getBooleanExtra("show_remove_ads_dialog", false);
                if (isRemoveAds && isRemoveAdsPurchased) {
                    billingProcessor.purchase(
                            MainActivity.this,
                            StartupState.purchaseInfo.getRemoveAdsId(),
                            StartupState.purchaseInfo.getPublicKey()
                    );
                }
            }
        } else if (requestCode == 18) {
            // Back from the app settings screen
            if (PermissionUtils.hasPermissions(this)) {
                AppPrefs.setTutorialComplete(this, true);
                onStartApp();
            } else {
                //When permission grant failed, force close app
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three steps: leave edit mode, otherwise clear a non-empty search,
        // otherwise exit.
        if (isEditMode) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenLabeledEvent(this,
                    "Main Screen",
                    "Main Screen",
                    "Click Edit Button",
                    "Click Back Bottom Button");
            setEditMode(false);
        } else if (pagerAdapter != null && pagerAdapter.fragments != null
                && pagerAdapter.fragments.get(0) != null
                && ((ConversationFragment) pagerAdapter.fragments.get(0)).getSearchInput() != null
                && ((ConversationFragment) pagerAdapter.fragments.get(0)).getSearchText().length() > 0) {
            ((ConversationFragment) pagerAdapter.fragments.get(0)).getSearchInput().setText("");
            ((ConversationFragment) pagerAdapter.fragments.get(0)).getSearchInput().clearFocus();
            KeyboardUtils.hide(this);
        } else {
            // Leaving marks both conversation screens as not running before any finish.
            AppPrefs.setConversationActivityRunning(this, false);
            AppPrefs.setConversationDetailActivityRunning(this, false);
            // Exits are counted for users who have not rated the app. After a reset to 0, five
            // exits finish and raise the count to 5; the sixth shows RateAppDialog and resets the
            // count instead of finishing.
            if (!AppPrefs.isRateApp(this)) {
                if (AppPrefs.getCountNumberOfExitNotRate(this) == 5) {
                    AppPrefs.setCountNumberOfExitNotRate(this, 0);
                    RateAppDialog rateAppDialog = new RateAppDialog(this);
                    rateAppDialog.show();
                } else {
                    AppPrefs.setCountNumberOfExitNotRate(this, AppPrefs.getCountNumberOfExitNotRate(this) + 1);
                    finish();
                }
            } else {
                finish();
            }


        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Views are compared by identity with the bound fields; unmatched views do nothing.
        if (view == editButton) {
            ActivityUtils.hideKeyboard(this);
            if (isEditMode) {
                GoogleAnalyticsReporter.getInstance(this).sendScreenLabeledEvent(this,
                        "Main Screen",
                        "Main Screen",
                        "Click Edit Button",
                        "Click Cancel Button");
                setEditMode(false);
            } else {
                GoogleAnalyticsReporter.getInstance(this).sendScreenLabeledEvent(this,
                        "Main Screen",
                        "Main Screen",
                        "Click Edit Button",
                        "Show Edit Conversation List");
                setEditMode(true);
            }
        } else if (view == settingButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this,
                    "Main Screen",
                    "Main Screen",
                    "Click Setting Button");
            ActivityUtils.hideKeyboard(this);
            intent = new Intent(this, SettingsActivity.class);
            // Settings and new message both use request code 1, which onActivityResult handles on
            // return.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view == newSmsButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this,
                    "Main Screen",
                    "Main Screen",
                    "Click New Message Button");
            ActivityUtils.hideKeyboard(this);
            intent = new Intent(this, NewSMSActivity.class);
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (view == removeAdsButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this,
                    "Main Screen",
                    "Main Screen",
                    "Click Remove Ads");
            // The purchase starts only when billing found one-time purchases supported; otherwise
            // the click is only reported to analytics.
            if (isRemoveAdsPurchased) {
                billingProcessor.purchase(
                        MainActivity.this,
                        StartupState.purchaseInfo.getRemoveAdsId(),
                        StartupState.purchaseInfo.getPublicKey()
                );
            }
        }
    }

    @Override
    protected void onCreate(Bundle arg) {
        // The running flag is set before super.onCreate, so it is already true while the base
        // class's onCreate runs.
        AppPrefs.setConversationActivityRunning(this, true);
        super.onCreate(arg);
        PluginLoaderTask.start(this);
        setContentView(R.layout.activity_main);
        // instance is assigned after the layout is set; initApp then starts the splash and device
        // registration.
        instance = this;
        initApp();
    }

    @Override
    protected void onDestroy() {
        instance = null;
        // Clears the static handle, the pack manager and the shared StartupState lists, replacing
        // the lists with empty ones.
        PackManager.getInstance().clear();
        StartupState.smsFormInfos = new ArrayList<>();
        StartupState.stickerInfos = new ArrayList<>();
        StartupState.featuredStickers = new ArrayList<>();
        try {
            if (billingProcessor != null) {
                billingProcessor.release();
            }
            if (facebookAd != null) {
                facebookAd.destroy();
            }
            super.onDestroy();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This method used trigger when user selected or scrolled tab in main activity.
     * @param i param in interface to set or get tab position
     */
    @Override
    public void onPageSelected(int i) {
        // Page 1 shows the account title and disables and fades out the new message and edit
        // buttons. Any other page re-enables them and first sets newSmsButton visible, since
        // onStop sets it GONE.
        if (i == 1) {
            titleText.setText(R.string.account);
            newSmsButton.setEnabled(false);
            editButton.setEnabled(false);
            AlphaAnimations.fadeOutTogether(newSmsButton, 200L);
            FadeAnimations.fadeOut(editButton, 200L);
        } else {
            titleText.setText(R.string.messages);
            newSmsButton.setEnabled(true);
            editButton.setEnabled(true);
            newSmsButton.setVisibility(View.VISIBLE);
            AlphaAnimations.fadeInTogether(newSmsButton, 200L);
            FadeAnimations.fadeIn(editButton, 200L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    protected void onPause() {
        // Clears both running flags and unregisters from EventBus, so commands stop arriving while
        // paused; the isRegistered check avoids unregistering twice.
        AppPrefs.setConversationActivityRunning(this, false);
        AppPrefs.setConversationDetailActivityRunning(this, false);
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException em) {
            em.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // Only request code 8 is handled.
        switch (requestCode) {
            case 8: {
                Log.e("MainActivity", "onRequestPermissionsResult:  00000");
                // Builds one result per requested permission, in order. It adds -1
                // (PERMISSION_DENIED) when a rationale can still be shown, 0 (PERMISSION_GRANTED)
                // when the permission is granted, and -2 otherwise. For example, SMS granted and
                // contacts denied with a rationale gives [0, -1].
                ArrayList<Integer> listRequestResult = new ArrayList<>();
                for (String permission: permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permission)) {
                        listRequestResult.add(PackageManager.PERMISSION_DENIED);
                    } else {
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                            listRequestResult.add(PackageManager.PERMISSION_GRANTED);
                        } else {
                            //denied with "don't ask again"
                            listRequestResult.add(-2);
                        }
                    }
                }

                // When the remote permission view is on, the list is posted as
                // on_permission_granted for its subscriber and nothing else happens here.
                if (RemoteConfig.getInstance().isStartAppViewPermissionEnabled()) {
                    Log.e("MainActivity", "onRequestPermissionsResult:  11111");
                    EventBus.getDefault().post(new EventBusEntity("on_permission_granted", listRequestResult));
                } else {
                    // don't ask again: open the app settings (-2)
                    if (listRequestResult.contains(-2)) {
                        Log.e("MainActivity", "onRequestPermissionsResult:  22222");
                        ToastUtils.showShortToast(this, getString(R.string.select_permission_and_enable_storage_sms_and_contact_those_are_needed_for_ixtaria_to_operate));
                        // The app details screen is opened for result 18, with no history and
                        // excluded from recents.
                        Intent i = new Intent();
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.setData(Uri.parse("package:" + getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                        startActivityForResult(i, 18);
                        return;
                    }
                    // A -2 takes priority over a -1, and only a list with neither completes the
                    // tutorial and starts the app. [0, -2] opens settings, [0, -1] finishes, and
                    // [0, 0] starts.
                    if (listRequestResult.contains(-1)) {
                        finish();
                        return;
                    }
                    Log.e("MainActivity", "onRequestPermissionsResult:  3333");
                    AppPrefs.setTutorialComplete(this, true);
                    onStartApp();
                }

            }
        }

    }

    @Override
    protected void onResume() {
        // Registers with EventBus after super.onResume; the isRegistered check keeps a repeated
        // resume from registering twice, which EventBus rejects with an exception.
        super.onResume();
        AppPrefs.setConversationActivityRunning(this, true);
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (EventBusException em) {
            em.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppPrefs.setConversationActivityRunning(this, true);
    }

    @Override
    protected void onStop() {
        // Hides the new message button and, where the launcher supports badges and permissions are
        // granted, sets the badge to the unread count. Failures are printed and super.onStop still
        // runs.
        try {
            newSmsButton.setVisibility(View.GONE);
            if (ShortcutBadger.isBadgeCounterSupported(this)
                    && PermissionUtils.hasPermissions(this)) {
                ShortcutBadger.applyCount(this, SmsHelper.getUnreadCount(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public void onTabReselected(Tab arg0) {

    }

    @Override
    public void onTabSelected(Tab arg0) {
        // Moves the pager to the tapped tab's position.
        viewPager.setCurrentItem(arg0.getPosition());
    }

    @Override
    public void onTabUnselected(Tab arg0) {

    }
}
