package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;

import retrofit2.Response;

/**
 * A callback for receiving payment response.
 */
public interface SmsFormPurchaseListener {
    /**
     * response is null when the network call failed.
     */
    void onResult(Response<PurchaseSMSFormSuccessful> response);
}
