/*
 * Retrofit GET endpoint that reports a completed SMS form purchase to the server. Besides the
 * device and account identifiers, it forwards the purchase's order, package, product, time, state,
 * token and payload fields, the item id and an email. The reply is parsed into a
 * PurchaseSMSFormSuccessful.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface PurchaseSmsApi {

    /**
     * Every value travels in the URL query string; purchaseTime is a long written as its decimal
     * text, and Retrofit leaves out any String parameter passed as null.
     */
    @GET("index.php?index=smsform&action=buysms")
    Call<PurchaseSMSFormSuccessful> buySms(@Query("android_id") String android_id,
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
                                                    @Query("sms_id") String sms_id,
                                                    @Query("email") String email);
}
