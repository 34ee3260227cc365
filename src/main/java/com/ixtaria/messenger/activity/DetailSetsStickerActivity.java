/*
 * Shows one sticker set passed in the launching intent, lists the other cached sets as horizontal
 * recommendations, and lets the user download a free set or buy a paid one through
 * BillingProcessor. onCreate builds the views and the BillingProcessor only when DefaultSmsHelper
 * reports the default SMS app. The header, price text and button label are filled later, when the
 * billing callback b() finds billing ready. Clicks are routed by price and purchased state either
 * to ApiManager calls with different callbacks or to the purchase flow, which ends in
 * onProductPurchased. A finished download arrives as an event bus message and is forwarded to
 * uiHandler while the activity is alive.
 */
package com.ixtaria.messenger.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.sweetalert.SweetAlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.ixtaria.messenger.adapter.SetsStickerAdapter;
import com.ixtaria.messenger.entity.EventBusEntity;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.config.StartupState;
import com.ixtaria.messenger.config.ApiManager;
import com.ixtaria.messenger.service.DownloadService;
import com.ixtaria.messenger.util.AdTimerPrefs;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DefaultSmsHelper;
import com.ixtaria.messenger.util.FirebaseTracker;
import com.ixtaria.messenger.util.GoogleAnalyticsReporter;
import com.ixtaria.messenger.util.NetworkUtils;
import com.ixtaria.messenger.util.StickerManager;
import com.ixtaria.messenger.util.ToastUtils;
import com.talk.ms.tk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;

public class DetailSetsStickerActivity extends Activity implements View.OnClickListener, BillingProcessor.IBillingHandler {
    /**
     * Set shown on this screen, read from the "sets_sticker_info" intent extra in onCreate;
     * initViews, updatePriceAndButton, onClick and getEventBus all assume it is non-null.
     */
    SetsStickerInfo stickerInfo;
    private RecyclerView recommendedList;
    private ImageView backButton, logoView, demoView;
    private TextView nameText, descText;
    TextView priceText;
    Button purchaseButton;
    private SetsStickerAdapter stickerAdapter;
    private static String className = "com.ixtaria.messenger.activity.DetailSetsStickerActivity";
    /**
     * Cleared only in onDestroy and set again in onResume, so a paused but living screen still
     * forwards download-finished events.
     */
    private boolean isActive = true;

    BillingProcessor billingProcessor;
    /**
     * Set true only in b() when both billing checks pass; until then onClick ignores taps on a
     * paid, unbought set.
     */
    private boolean billingReady;

    /**
     * Created during construction on the main thread, so runnables posted to it from getEventBus
     * run on the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Receives the what=1 message built in getEventBus when this set's download finishes.
     */
    public Handler uiHandler = new DownloadedStatusHandler(this);

    /**
     * Must run after stickerInfo is assigned, because the recommended list is filtered by its set
     * id.
     */
    private void initViews() {
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Detail Sticker Screen", "Detail Sticker Screen", "Show Detail Sticker Screen");

        recommendedList = findViewById(R.id.rcv_activity_detai_sets_sticker_sets_sticker_recommended);

        //back button
        backButton = findViewById(R.id.img_activity_detai_sets_sticker__back);
        //top image
        logoView = findViewById(R.id.img_activity_detai_sets_sticker__logo);
        //demo image
        demoView = findViewById(R.id.img_activity_detai_sets_sticker__demo);

        nameText = findViewById(R.id.tv_activity_detai_sets_sticker__name);
        priceText = findViewById(R.id.tv_activity_detai_sets_sticker__price);
        descText = findViewById(R.id.tv_activity_detai_sets_sticker__des);

        //purchase or download button
        purchaseButton = findViewById(R.id.bt_activity_detai_sets_sticker__purchase_or_download);
        purchaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        //get list sticker recommended
        ArrayList<SetsStickerInfo> listRecommended = new ArrayList<>();
        listRecommended.addAll(StartupState.stickerInfos);
        // Removes only the first entry whose set id matches, then stops, so later duplicates stay
        // in the list; stopping right after remove also avoids skipping the element that shifts
        // into index i.
        for (int i = 0; i < listRecommended.size(); i++) {
            if (listRecommended.get(i).getSet_id().equals(stickerInfo.getSet_id())) {
                listRecommended.remove(i);
                break;
            }
        }
        stickerAdapter = new SetsStickerAdapter(this, listRecommended);
        recommendedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendedList.setHasFixedSize(true);

        recommendedList.setAdapter(stickerAdapter);
    }

    /**
     * Called only from b(), so the logo, demo image, name and description are not set until
     * billing reports ready. The folder StickerManager.stickerDir/<set id> decides the button: if
     * it exists the button reads downloaded with the alternate background, otherwise it reads
     * download or purchase by price. Price text is free for 0; otherwise it is
     * billingProcessor.getPurchaseListingDetails(...).priceText, falling back to the stored
     * price with a dollar suffix when that
     * call throws, and a bought marker is added for purchased sets. A negative price matches no
     * branch.
     */
    private void updatePriceAndButton() {
        GoogleAnalyticsReporter.getInstance(DetailSetsStickerActivity.this).sendFunctionEvent(this, "Purchase", "Select Sticker", stickerInfo.getName());
        Glide.with(this).load(stickerInfo.getLogo()).into(logoView);
        Glide.with(this).load(stickerInfo.getImgDemo()).centerCrop().into(demoView);
        nameText.setText(stickerInfo.getName());
        descText.setText(stickerInfo.getDes());
        // Example: set id 12 is checked at StickerManager.stickerDir + "/12"; only whether it
        // exists is tested, not what it contains.
        File file = new File(StickerManager.stickerDir + "/" + stickerInfo.getSet_id());
        if (file.exists()) {
            purchaseButton.setText(getResources().getString(R.string.text_downloaded));
            purchaseButton.setBackgroundResource(R.drawable.bgr_button_in_details_sets2);
            if (stickerInfo.getPrice() == 0) {
                priceText.setText(getResources().getString(R.string.text_free));
            } else if (stickerInfo.getPrice() > 0 && !stickerInfo.getPurchased()) {
                try {
                    priceText.setText(billingProcessor.getPurchaseListingDetails(stickerInfo.getSet_id()).priceText);
                } catch (Exception e) {
                    priceText.setText(stickerInfo.getPrice() + " $");
                    e.printStackTrace();
                }
            } else if (stickerInfo.getPrice() > 0 && stickerInfo.getPurchased()) {
                try {
                    priceText.setText(billingProcessor.getPurchaseListingDetails(stickerInfo.getSet_id()).priceText + "  (" + getResources().getString(R.string.text_bought) + ")");
                } catch (Exception e) {
                    priceText.setText(stickerInfo.getPrice() + " $  (" + getResources().getString(R.string.text_bought) + ")");
                    e.printStackTrace();
                }
            }
        } else {
            if (stickerInfo.getPrice() == 0) {
                priceText.setText(getResources().getString(R.string.text_free));
                purchaseButton.setText(getResources().getString(R.string.text_download));
            } else if (stickerInfo.getPrice() > 0 && !stickerInfo.getPurchased()) {
                try {
                    priceText.setText(billingProcessor.getPurchaseListingDetails(stickerInfo.getSet_id()).priceText);
                } catch (Exception e) {
                    priceText.setText(stickerInfo.getPrice() + " $");
                    e.printStackTrace();
                }
                purchaseButton.setText(getResources().getString(R.string.text_purchase));
            } else if (stickerInfo.getPrice() > 0 && stickerInfo.getPurchased()) {
                try {
                    priceText.setText(billingProcessor.getPurchaseListingDetails(stickerInfo.getSet_id()).priceText + "  (" + getResources().getString(R.string.text_bought) + ")");
                } catch (Exception e) {
                    priceText.setText(stickerInfo.getPrice() + " $  (" + getResources().getString(R.string.text_bought) + ")");
                    e.printStackTrace();
                }
                purchaseButton.setText(getResources().getString(R.string.text_download));
            }
        }
    }


    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Maps known codes to a readable message and logs it under the onBillingError tag; codes
     * outside the switch, such as 2, return without logging. Any throwable is printed before the
     * code is inspected.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        if (error != null) error.printStackTrace();
        String errorLog;
        switch (errorCode) {
            case 0:
                errorLog = "> Success - BILLING_RESPONSE_RESULT_OK";
                break;
            case 1:
                errorLog = "> User pressed back or canceled a dialog - BILLING_RESPONSE_RESULT_USER_CANCELED";
                break;
            case 3:
                errorLog = "> Billing API version is not supported for the type requested - BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
                break;
            case 4:
                errorLog = "> Requested product is not available for purchase - BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
                break;
            case 5:
                errorLog = "> Invalid arguments provided to the API. This error can also indicate that the application was not correctly signed or properly set up for In-app Billing in Google Play, or does not have the necessary permissions in its manifest - BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
                break;
            case 6:
                errorLog = "> Fatal error during the API action - BILLING_RESPONSE_RESULT_ERROR";
                break;
            case 7:
                errorLog = "> Failure to purchase since item is already owned - BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
                break;
            case 8:
                errorLog = "> Failure to consume since item is not owned - BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
                break;
            default:
                return;
        }
        Log.e("onBillingError", errorLog);
    }

    /**
     * The analytics and local counters run inside one try, so any failure there is printed and the
     * server call below still happens. That call always uses this set's id and the given details,
     * which may be null.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        try {
            Bundle params = new Bundle();
            long ts = 0, firstEntry = 0;
            // Counts whole days since AdTimerPrefs.getFirstTimeUseApp: 216,000,000 ms elapsed is
            // 216,000 s, and integer division by 86,400 gives 2, logged as "2day"; partial days
            // are dropped.
            ts += System.currentTimeMillis() - AdTimerPrefs.getFirstTimeUseApp(this);
            ts /= 1000;
            ts /= 86400; //seconds-in-day
            firstEntry = ts;
            params.putString("purchase_time", (int) firstEntry + "day");
            params.putString("purchase_pack", stickerInfo.getName());
            params.putString("order_id", details == null ? "" : details.purchaseInfo.purchaseData.orderId);
            // The First_Purchase event is logged once per install: the flag is set right after
            // logging, and only when connected, so an offline first purchase leaves the event for
            // a later purchase.
            if (!AdTimerPrefs.getFlag(this, "First_Purchase") && NetworkUtils.isConnected(this)) {
                //Firebase track & set user property
                FirebaseTracker.getInstance(this).logEventWithParams("First_Purchase", params);
                AdTimerPrefs.setFlag(this, "First_Purchase");
            }
            GoogleAnalyticsReporter.getInstance(this).sendFunctionEvent(this, "Purchase", "Pay Sticker Success", stickerInfo.getName());
            FirebaseTracker.getInstance(this).logEventWithParams("Purchase", params);
            // The count is kept as a string; an empty value means no earlier purchase and becomes
            // "1", otherwise "3" is parsed and stored as "4".
            String currentPurchaseCount = AdTimerPrefs.getStringValue(this, "purchase_count");
            if (currentPurchaseCount.equals("")) AdTimerPrefs.setStringValue(this, "purchase_count", "1");
            else {
                // parseInt throws on non-numeric stored text; the surrounding catch prints it and
                // skips the remaining tracking steps.
                int iCurrentPurchaseCount = Integer.parseInt(currentPurchaseCount) + 1;
                AdTimerPrefs.setStringValue(this, "purchase_count", "" + iCurrentPurchaseCount);
            }
            FirebaseTracker.getInstance(this).setUserProperty("purchase_count", AdTimerPrefs.getStringValue(this, "purchase_count"));


            // Running total of prices, also kept as a string: the first purchase stores the price
            // as is, and later ones parse the stored text as a float and add to it, so stored
            // "1.5" plus a price of 2 gives "3.5".
            String currentPurchaseValue = AdTimerPrefs.getStringValue(this, "purchase_value");
            if (currentPurchaseValue.equals(""))
                AdTimerPrefs.setStringValue(this, "purchase_value", "" + stickerInfo.getPrice());
            else {
                // the stored value is a decimal string, so it is read back as a float
                float iCurrentPuchaseValue = Float.parseFloat(currentPurchaseValue);
                iCurrentPuchaseValue += stickerInfo.getPrice();
                AdTimerPrefs.setStringValue(this, "purchase_value", "" + iCurrentPuchaseValue);
            }
            FirebaseTracker.getInstance(this).setUserProperty("purchase_value", AdTimerPrefs.getStringValue(this, "purchase_value"));
        } catch (Exception xe) {
            xe.printStackTrace();
        }
        // Outside the try, so the server hears about the purchase even when tracking fails;
        // PurchaseStickerCallback receives the result.
        ApiManager.getInstance(this).purchaseStickerWithTransaction(details, AppPrefs.getDeviceModel(this), stickerInfo.getSet_id(), new PurchaseStickerCallback(this));
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Detail Sticker Screen", "Detail Sticker Screen", "Click Purchase Sticker");
    }

    /**
     * billingReady becomes true and the header is filled only when both
     * BillingProcessor.isIabServiceAvailable(this) and billingProcessor.isOneTimePurchaseSupported()
     * return true; an exception from isOneTimePurchaseSupported() leaves billingReady false.
     */
    @Override
    public void onBillingInitialized() {
        if (BillingProcessor.isIabServiceAvailable(this)) {
            try {
                if (billingProcessor.isOneTimePurchaseSupported()) {
                    billingReady = true;
                    updatePriceAndButton();
                }
            } catch (final Exception e) {
                billingReady = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * billingProcessor gets the result first. The superclass sees it only when no processor
     * exists, because onCreate returned early, or when the processor did not handle this request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Detail Sticker Screen", "Detail Sticker Screen", "Click Back Bottom");
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            GoogleAnalyticsReporter.getInstance(this).sendScreenEvent(this, "Detail Sticker Screen", "Detail Sticker Screen", "Click Back Top");
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
        } else if (v == purchaseButton) {
            // A network type of 0 skips every branch below and shows the connection warning dialog
            // instead.
            int state = NetworkUtils.getNetworkType(this);
            if (state != 0) {
                // Free set: when DownloadService has a live instance, only one "SET_STICKER" item
                // may be queued at a time, so a set already queued blocks this one with a toast.
                // With no instance the request still goes out, using
                // StickerDownloadTrackingCallback instead of StickerDownloadStartCallback.
                if (stickerInfo.getPrice() == 0) {
                    DownloadService downloadService = DownloadService.getInstance();
                    if (downloadService != null) {
                        boolean canDownload = true;
                        for (int i = 0; i < downloadService.downloads.size(); i++) {
                            if (downloadService.downloads.get(i).getTypeFile().equals("SET_STICKER")) {
                                canDownload = false;
                                break;
                            }
                        }
                        if (!canDownload) {
                            ToastUtils.showShortToast(this, getString(R.string.has_other_set_sticker_is_downloading_waiting));
                            return;
                        }
                        ApiManager.getInstance(getApplicationContext()).purchaseSticker(AppPrefs.getDeviceModel(this), stickerInfo.getSet_id(), new StickerDownloadStartCallback(this));

                    } else {
                        ApiManager.getInstance(getApplicationContext()).purchaseSticker(AppPrefs.getDeviceModel(this), stickerInfo.getSet_id(), new StickerDownloadTrackingCallback(this));

                    }

                } else if (stickerInfo.getPrice() > 0 && !stickerInfo.getPurchased()) {
                    // Until b() marks billing ready, a tap on a paid, unbought set does nothing.
                    if (billingReady) {
                        TransactionDetails transactionDetails = null;
                        boolean isPurchased = false;
                        try {
                            // If either call throws, isPurchased stays false or transactionDetails
                            // stays null, so control falls through to billingProcessor.purchase(this,
                            // ...) below.
                            isPurchased = billingProcessor.isPurchased(stickerInfo.getSet_id());
                            transactionDetails = billingProcessor.getPurchaseTransactionDetails(stickerInfo.getSet_id());
                        } catch (Exception xe) {
                            xe.printStackTrace();
                        }
                        // When an existing transaction is found for this set id, it is sent to the
                        // server with StickerPurchaseCallback, and the return skips the
                        // three-argument a call.
                        if (isPurchased && transactionDetails != null) {
                            ApiManager.getInstance(this).purchaseStickerWithTransaction(transactionDetails, AppPrefs.getDeviceModel(this), stickerInfo.getSet_id(), new StickerPurchaseCallback(this));
                            return;
                        }
                        try {
                            billingProcessor.purchase(this, stickerInfo.getSet_id(), StartupState.purchaseInfo.getPublicKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (stickerInfo.getPrice() > 0 && stickerInfo.getPurchased()) {
                    // Paid and already bought: the same one-set-at-a-time check as the free
                    // branch, using StickerDownloadTrackedCallback or StickerDownloadCallback
                    // depending on whether DownloadService has an instance.
                    DownloadService downloadService = DownloadService.getInstance();
                    if (downloadService != null) {
                        boolean canDownload = true;
                        for (int i = 0; i < downloadService.downloads.size(); i++) {
                            if (downloadService.downloads.get(i).getTypeFile().equals("SET_STICKER")) {
                                canDownload = false;
                                break;
                            }
                        }
                        if (!canDownload) {
                            ToastUtils.showShortToast(this, getString(R.string.has_other_set_sticker_is_downloading_waiting));
                            return;
                        }
                        ApiManager.getInstance(getApplicationContext()).purchaseSticker(AppPrefs.getDeviceModel(this), stickerInfo.getSet_id(), new StickerDownloadTrackedCallback(this));
                    } else {
                        ApiManager.getInstance(getApplicationContext()).purchaseSticker(AppPrefs.getDeviceModel(this), stickerInfo.getSet_id(), new StickerDownloadCallback(this));
                    }

                }
            } else {
                // The dialog cannot be dismissed by tapping outside it, and both button listeners
                // receive the dialog instance.
                SweetAlertDialog dialog = new SweetAlertDialog(this, 3);
                dialog.setConfirmText(getString(R.string.check));
                dialog.setConfirmClickListener(new OpenSettingsListener(this, dialog));
                dialog.setCancelText(getString(R.string.cancel));
                dialog.setCancelClickListener(new DetailSetsStickerDismissListener(this, dialog));
                dialog.setTextsizeButton(16);
                dialog.setDialogPanel(false);
                dialog.setTitleText(getString(R.string.warning));
                dialog.setContentText(getString(R.string.cant_connect_internet_check_connect_internet));
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * The error dialog is built before the check so it exists on both paths. When DefaultSmsHelper
     * says this is not the default SMS app, the dialog is shown and cannot be cancelled, and no
     * layout, stickerInfo or billing processor is created, which leaves billingProcessor null for
     * onActivityResult and onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Check permission
        SweetAlertDialog dialog = new SweetAlertDialog(this, 1);
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setConfirmClickListener(new RestartAppListener(this, dialog));
        dialog.setDialogPanel(false);
        dialog.setTitleText(getString(R.string.error));
        dialog.setContentText(getString(R.string.ixtaria_must_be_all_permission_to_work_properly));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!DefaultSmsHelper.isDefaultSmsApp(this)) {
            dialog.show();
        } else {
            dialog.dismiss();
            setContentView(R.layout.activity_detail_sets_sticker);

            // Without extras the screen shows an error toast and finishes. With extras,
            // stickerInfo is read before initViews because the recommendation filter needs it.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                stickerInfo = (SetsStickerInfo) extras.getSerializable("sets_sticker_info");
                initViews();

                // The public key is null when StartupState.purchaseInfo is not loaded; it is handed to
                // BillingProcessor as is, and billingProcessor.initialize() is called right after
                // construction.
                String public_key = (StartupState.purchaseInfo == null) ? null : StartupState.purchaseInfo.getPublicKey();
                billingProcessor = new BillingProcessor(this, public_key, this);
                billingProcessor.initialize();

                try {
                    // The subscription call runs only when EventBus.getDefault().isRegistered(this) is false;
                    // onDestroy uses the same check before its call.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this);
                    }
                } catch (EventBusException xe) {
                    xe.printStackTrace();
                }
            } else {
                ToastUtils.showLongToast(this, getString(R.string.an_error_occured_please_try_again_later));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (EventBusException xe) {
            xe.printStackTrace();
        }
        // From here on getEventBus ignores download-finished events for this screen.
        isActive = false;

        // Null when onCreate returned early.
        if (billingProcessor != null)
            billingProcessor.release();
        super.onDestroy();
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        // Commands not listed are ignored.
        switch (event.getCommand()) {
            case "ON_DOWNLOAD_SETS_STICKER_FINISH":
                // Only this set's download counts: event.getSmsId() is compared with the set id,
                // and the message is dropped after onDestroy.
                if (isActive && event.getSmsId().equals(stickerInfo.getSet_id())) {
                    Message message = new Message();
                    message.what = 1;
                    message.setTarget(uiHandler);
                    message.sendToTarget();
                }
                break;

            case "on_show_dialog_download_finish":
                // Posted to handler instead of run directly, so SmsStatusRunnable runs later on
                // the main thread, whichever thread delivered the event.
                handler.post(new SmsStatusRunnable(this, event));
                break;
        }
    }

    @Override
    protected void onResume() {
        isActive = true;
        super.onResume();
    }
}
