package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;

import d.b.f;
import d.b.t;
import d.h;

/**
 * Requests the SMS form identified by sms_id for the device given by the identifier parameters.
 */
public interface DownloadSmsApi {

    /**
     * Returns the same response type as a purchase, so callers can handle both with one code path.
     */
    @f(a = "index.php?index=smsform&action=downloadsms")
    h<PurchaseSMSFormSuccessful> downloadSms(@t(a = "android_id") String android_id,
                                                    @t(a = "facebook_id") String facebook_id,
                                                    @t(a = "imei") String imei,
                                                    @t(a = "platform") String platform,
                                                    @t(a = "app_id") String app_id,
                                                    @t(a = "sms_id") String sms_id);
}
