/*
 * Retrofit GET endpoint that requests a sticker set download. It identifies the device and account
 * through query parameters and parses the reply into a PurchaseStickerSuccessful.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface DownloadStickerApi {

    /**
     * Takes the same identifier parameters as the SMS download call; only the index and action
     * pairs and the trailing set_id differ.
     */
    @GET("index.php?index=sticker&action=downloadsticker")
    Call<PurchaseStickerSuccessful> downloadSticker(@Query("android_id") String android_id,
                                                         @Query("facebook_id") String facebook_id,
                                                         @Query("imei") String imei,
                                                         @Query("platform") String platform,
                                                         @Query("app_id") String app_id,
                                                         @Query("set_id") String set_id);
}
