/*
 * Retrofit GET endpoint that asks the server for an SMS form item. It sends device and account
 * identifiers plus the item id as query parameters and parses the JSON reply into a
 * PurchaseSMSFormSuccessful.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface DownloadSmsApi {

    @GET("index.php?index=smsform&action=downloadsms")
    Call<PurchaseSMSFormSuccessful> downloadSms(@Query("android_id") String android_id,
                                                    @Query("facebook_id") String facebook_id,
                                                    @Query("imei") String imei,
                                                    @Query("platform") String platform,
                                                    @Query("app_id") String app_id,
                                                    @Query("sms_id") String sms_id);
}
