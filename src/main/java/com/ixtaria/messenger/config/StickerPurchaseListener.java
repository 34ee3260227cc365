package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;

import retrofit2.Response;

/**
 * A callback for receiving payment response.
 */
public interface StickerPurchaseListener {
    /**
     * response is null when the network call failed.
     */
    void onResult(Response<PurchaseStickerSuccessful> response);
}
