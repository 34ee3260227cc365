package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;

import d.b.f;
import d.b.t;
import d.h;

/**
 * Reports a completed sticker-set purchase. It mirrors PurchaseSmsApi, but set_id takes the place
 * of sms_id.
 */
public interface PurchaseStickerApi {
    /**
     * purchaseTime is sent as a long and every other field as a string, so parameter order and
     * types must match the call sites.
     */
    @f(a = "index.php?index=sticker&action=buysticker")
    h<PurchaseStickerSuccessful> buySticker(@t(a = "android_id") String android_id,
                                                    @t(a = "facebook_id") String facebook_id,
                                                    @t(a = "imei") String imei,
                                                    @t(a = "platform") String platform,
                                                    @t(a = "app_id") String app_id,
                                                    @t(a = "orderId") String orderId,
                                                    @t(a = "packageName") String packageName,
                                                    @t(a = "productId") String productId,
                                                    @t(a = "purchaseTime") long purchaseTime,
                                                    @t(a = "purchaseState") String purchaseState,
                                                    @t(a = "purchaseToken") String purchaseToken,
                                                    @t(a = "developerPayload") String developerPayload,
                                                    @t(a = "set_id") String set_id,
                                                    @t(a = "email") String email);
}
