package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;

import d.b.f;
import d.b.t;
import d.h;

/**
 * Requests the sticker set identified by set_id, using the same device identifiers as the purchase
 * call.
 */
public interface DownloadStickerApi {

    /**
     * Shares PurchaseStickerSuccessful with buySticker, so any change to that entity affects both
     * endpoints.
     */
    @f(a = "index.php?index=sticker&action=downloadsticker")
    h<PurchaseStickerSuccessful> downloadSticker(@t(a = "android_id") String android_id,
                                                         @t(a = "facebook_id") String facebook_id,
                                                         @t(a = "imei") String imei,
                                                         @t(a = "platform") String platform,
                                                         @t(a = "app_id") String app_id,
                                                         @t(a = "set_id") String set_id);
}
