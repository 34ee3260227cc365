/*
 * Builds and caches Retrofit service proxies for the app's remote endpoints and wraps each request
 * so its result reaches a listener the caller supplies. getInstance lazily creates one
 * OkHttp-backed Retrofit client with timeouts and a disk cache, then a proxy for each endpoint
 * interface, all held in static fields. Each request method reads identifiers from a DeviceModel,
 * enqueues an asynchronous call and hands the reply to a small callback class. Most of those
 * callbacks, and loadStartApps, call clearServices afterward, so the next getInstance builds a
 * fresh client. registerDevice stores the server reply in StartupState through its handler, and
 * loadStartApps later copies lists out of that stored reply.
 */
package com.ixtaria.messenger.config;

import android.content.Context;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixtaria.messenger.activity.VoidCallback;
import com.ixtaria.messenger.api.DownloadSmsApi;
import com.ixtaria.messenger.api.DownloadStickerApi;
import com.ixtaria.messenger.api.PurchaseSmsApi;
import com.ixtaria.messenger.api.PurchaseStickerApi;
import com.ixtaria.messenger.api.StartAppApi;
import com.ixtaria.messenger.api.StickerLinkApi;
import com.ixtaria.messenger.entity.DeviceModel;
import com.ixtaria.messenger.entity.entity_service.start_app.Banner;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsSMSFormInfo;
import com.ixtaria.messenger.entity.entity_service.start_app.SetsStickerInfo;
import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;
import com.ixtaria.messenger.util.AesUtils;
import com.ixtaria.messenger.util.AppPrefs;
import com.ixtaria.messenger.util.DeviceUtils;
import com.ixtaria.messenger.util.FileUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * A class that handles network operations.
 */
public class ApiManager {

    /**
     * Remote API callback service
     */
    private static StartAppApi registerService;

    /**
     * Proxy for the sticker link endpoint; it is created with the others in getInstance and nulled
     * by clearServices.
     */
    private static StickerLinkApi linkStickerService;

    /**
     * The transaction proxies send billing details with the request, while the download proxies
     * send only device identifiers and an item id.
     */
    private static PurchaseStickerApi transactionStickerService;
    private static DownloadStickerApi stickerPurchaseService;
    private static PurchaseSmsApi transactionSmsFormService;
    private static DownloadSmsApi smsFormPurchaseService;
    /**
     * Singleton instance
     */
    private static ApiManager instance;
    /**
     * Tag
     */
    final private String tag = "DataApiManager";
    /**
     * Used for the HTTP cache directory, the Android id in registerDevice, and the preferences and
     * avatar download in loadStartApps.
     */
    private Context context;
    private LinkStickerListener linkListener;

    /**
     * Direct construction sets up none of the static services; the shared, usable instance comes
     * from getInstance.
     */
    public ApiManager(Context context) {
        this.context = context;
    }

    /**
     * Get an instance of this class.
     */
    public static ApiManager getInstance(Context context) {
        // The whole client is rebuilt whenever the instance or any of these proxies is null, which
        // is the state clearServices leaves after a finished request.
        if (instance == null || registerService == null || stickerPurchaseService == null || transactionStickerService == null|| transactionSmsFormService==null || smsFormPurchaseService ==null) {
            instance = new ApiManager(context);

            OkHttpClient.Builder httpBuilder = new OkHttpClient().newBuilder();
            // Reads may wait up to 15 seconds, and connects and writes up to 10.
            httpBuilder.readTimeout(15, TimeUnit.SECONDS);
            httpBuilder.connectTimeout(10, TimeUnit.SECONDS);
            httpBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // Responses are cached under the app cache directory, up to 50 * 1024 * 1024 =
            // 52,428,800 bytes.
            httpBuilder.cache(new Cache(context.getCacheDir(), 50 * 1024 * 1024));
            // The base URL is not kept in plain text; AesUtils decrypts it on every rebuild, and
            // Gson converts JSON bodies into the entity classes.
            Retrofit retrofit = new Retrofit.Builder()
                    .client(httpBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(AesUtils.decryptAes("ha3M2/dePiApcYaYXoKS6dCoDSfKZxxcvKVh8ZbbvJk=", "d5SxP1k90VQ8slG9")).build();

            // Every proxy shares this one client, so they all share its timeouts and cache.
            registerService = retrofit.create(StartAppApi.class);
            linkStickerService = retrofit.create(StickerLinkApi.class);
            transactionStickerService = retrofit.create(PurchaseStickerApi.class);
            stickerPurchaseService = retrofit.create(DownloadStickerApi.class);
            transactionSmsFormService = retrofit.create(PurchaseSmsApi.class);
            smsFormPurchaseService = retrofit.create(DownloadSmsApi.class);
        }
        return instance;
    }

    /**
     * Drops the instance and every proxy so the next getInstance call builds a new Retrofit
     * client. It is called from the response callbacks and at the end of loadStartApps.
     */
    final void clearServices() {
        instance = null;
        registerService = null;
        transactionSmsFormService = null;
        smsFormPurchaseService = null;
        linkStickerService=null;
        transactionStickerService=null;
        stickerPurchaseService=null;
    }

    /**
     * Handle payment transaction of a sms form.
     */
    public void purchaseSmsFormWithTransaction(TransactionDetails details, DeviceModel deviceModel, String sms_id,
                                               SmsFormPurchaseListener listener) {
        // With null details nothing is sent and the listener is never called.
        if (details != null) {
            // Order id, package, product, purchase time in epoch milliseconds, state, token and
            // developer payload are taken from the billing library's purchase data, followed by
            // the form id.
            transactionSmsFormService.buySms(deviceModel.getAndroid_id(), deviceModel.getSync_id(), deviceModel.getImei(), deviceModel.getPlatform(), deviceModel.getApp_id(),
                    details.purchaseInfo.purchaseData.orderId, details.purchaseInfo.purchaseData.packageName, details.purchaseInfo.purchaseData.productId, details.purchaseInfo.purchaseData.purchaseTime.getTime(), details.purchaseInfo.purchaseData.purchaseState.toString(),
                    details.purchaseInfo.purchaseData.purchaseToken, details.purchaseInfo.purchaseData.developerPayload, sms_id, String.valueOf("")).
                    enqueue(new SmsFormTransactionCallback(this, listener));
        }
    }

    /**
     * Handle payment transaction of a sticker set
     */
    public void purchaseStickerWithTransaction(TransactionDetails details, DeviceModel deviceModel, String set_id, StickerPurchaseListener listener) {
        if (details != null) {
            // Same field layout as the SMS form purchase, with the sticker set id in place of the
            // form id.
            transactionStickerService.buySticker(deviceModel.getAndroid_id(), deviceModel.getSync_id(), deviceModel.getImei(), deviceModel.getPlatform(), deviceModel.getApp_id(),
                    details.purchaseInfo.purchaseData.orderId, details.purchaseInfo.purchaseData.packageName, details.purchaseInfo.purchaseData.productId, details.purchaseInfo.purchaseData.purchaseTime.getTime(), details.purchaseInfo.purchaseData.purchaseState.toString(),
                    details.purchaseInfo.purchaseData.purchaseToken, details.purchaseInfo.purchaseData.developerPayload, set_id, String.valueOf("")).
                    enqueue(new StickerPurchaseTransactionCallback(this, listener));
        }
    }


    /**
     * Upload info about current device to remote server.
     * Also retrieve app's status update from the same endpoint.
     */
    public void registerDevice(DeviceModel deviceModel, VoidCallback listener) {
        // The last argument is a salted encoding of the Android id with the current time in whole
        // seconds; for example, 5,500 ms gives "5". Its handler does not clear the services.
        registerService.startApp(deviceModel.getAndroid_id(), (DeviceUtils.getCpuInfo()), deviceModel.getApi_version(),
                deviceModel.getCarrier(), deviceModel.getKernel(), deviceModel.getModel(), deviceModel.getVersion_code(),
                deviceModel.getSync_birth_day(), deviceModel.getSync_email(), deviceModel.getSync_id(),
                deviceModel.getName(), deviceModel.getPlatform(), deviceModel.getApp_id(), deviceModel.getReferrer(),
                deviceModel.getImei(), deviceModel.getSim_country(), "", DeviceUtils.encodeSalted(DeviceUtils.getAndroidId(context), String.valueOf(System.currentTimeMillis() / 1000)))
                .enqueue(new StartAppsResultHandler(this, listener));
    }

    /**
     * Request a sms form from the server without transaction details.
     */
    public void purchaseSmsForm(DeviceModel deviceModel, String sms_id, SmsFormPurchaseListener listener) {
        // Sends only the device identifiers and the form id; a failed call reaches the listener as
        // null.
        smsFormPurchaseService.downloadSms(deviceModel.getAndroid_id(), deviceModel.getSync_id(), deviceModel.getImei(), deviceModel.getPlatform(), deviceModel.getApp_id(), sms_id)
                .enqueue(new SmsFormPurchaseCallback(this, listener));
    }

    /**
     * Request a sticker set from the server without transaction details.
     */
    public void purchaseSticker(DeviceModel deviceModel, String sticker_id, StickerPurchaseListener listener) {
        // Sends only the device identifiers and the sticker id; a failed call reaches the listener
        // as null.
        stickerPurchaseService.downloadSticker(deviceModel.getAndroid_id(), deviceModel.getSync_id(), deviceModel.getImei(), deviceModel.getPlatform(), deviceModel.getApp_id(), sticker_id)
                .enqueue(new StickerPurchaseCallback(this, listener));
    }

    /**
     * Apply the cached start app response and notify the listener.
     */
    public void loadStartApps(StartAppsListener listener) {
        // Relies on registerDevice having already stored a reply in StartupState.
        StartAppsResponse response = StartupState.startAppsResponse;
        // The avatar is refreshed only when both the saved avatar and the server avatar are
        // non-null and differ. If either one is null, nothing is saved or downloaded.
        if (AppPrefs.getUserInfo(context).getAvatar() != null && response.getUserInfo().getAvatar() != null && !AppPrefs.getUserInfo(context).getAvatar().equals(response.getUserInfo().getAvatar())) {
            AppPrefs.saveUserInfo(context, response.getUserInfo());
            // The picture URL is built from the server user's id_sync, and the image is saved as
            // avatar.png in the data folder under ROOT_DIR.
            String url = "http://graph.facebook.com/" + response.getUserInfo().getId_sync() + "/picture?type=large";
            FileUtils.startDownload(context, url, StoragePaths.ROOT_DIR + "/data", "avatar.png", "image", "free", "");
        }
        // Any exception here, such as a list that is not an ArrayList, skips the remaining
        // assignments, but the listener is still notified below.
        try {
            StartupState.smsFormInfos = (ArrayList<SetsSMSFormInfo>) response.getSetsSMSFormInfo();
            StartupState.stickerInfos = (ArrayList<SetsStickerInfo>) response.getSetsStickerInfos();
            // Featured sets are appended to featuredStickers. The list is not cleared here, so its
            // earlier contents stay.
            for (int i = 0; i < StartupState.stickerInfos.size(); i++) {
                if (StartupState.stickerInfos.get(i).getFeatured()) {
                    StartupState.featuredStickers.add(StartupState.stickerInfos.get(i));
                }
            }
            StartupState.banners = (ArrayList<Banner>) response.getBanner();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stored response object itself is passed on, not a copy.
        listener.onResult(StartupState.startAppsResponse);
        // Drops the services, so the next request rebuilds the client.
        clearServices();
    }
    /**
     * Get link of a sticker that hasn't found in this app.
     */
    public void linkSticker(String stickerId, String imei, LinkStickerListener listener) {
        // Kept on the instance, but the callback is given the listener directly.
        this.linkListener = listener;
        // The callback reports null on a network failure and clears the services in either case.
        linkStickerService.getStickerLink(stickerId, imei).enqueue(new LinkStickerCallback(this, listener));

    }


}
