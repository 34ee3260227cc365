package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;

import d.b.f;
import d.b.t;
import d.h;

public interface PurchaseSmsApi {

    /**
     * Every argument becomes a query parameter of this GET request. A null argument is left out of
     * the URL, so the server must tolerate missing fields.
     */
    @f(a = "index.php?index=smsform&action=buysms")
    h<PurchaseSMSFormSuccessful> buySms(@t(a = "android_id") String android_id,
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
                                                    @t(a = "sms_id") String sms_id,
                                                    @t(a = "email") String email);
}
