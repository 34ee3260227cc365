/*
 * Retrofit GET endpoint that reports a sticker set purchase to the server. It carries the same
 * identifier and purchase fields as the SMS purchase call and parses the reply into a
 * PurchaseStickerSuccessful.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PurchaseStickerApi {
    /**
     * Differs from buySms only in its fixed index and action pairs and in sending set_id where
     * that call sends sms_id; the query values follow the fixed pairs in argument order.
     */
    @GET("index.php?index=sticker&action=buysticker")
    Call<PurchaseStickerSuccessful> buySticker(@Query("android_id") String android_id,
                                                    @Query("facebook_id") String facebook_id,
                                                    @Query("imei") String imei,
                                                    @Query("platform") String platform,
                                                    @Query("app_id") String app_id,
                                                    @Query("orderId") String orderId,
                                                    @Query("packageName") String packageName,
                                                    @Query("productId") String productId,
                                                    @Query("purchaseTime") long purchaseTime,
                                                    @Query("purchaseState") String purchaseState,
                                                    @Query("purchaseToken") String purchaseToken,
                                                    @Query("developerPayload") String developerPayload,
                                                    @Query("set_id") String set_id,
                                                    @Query("email") String email);
}
