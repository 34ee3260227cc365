/*
 * Handles the reply to a sticker set purchase that carries billing details. The listener gets the
 * response, or null on a network failure, and then ApiManager's services are cleared so the next
 * request rebuilds the client.
 */
package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseStickerSuccessful;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StickerPurchaseTransactionCallback implements Callback<PurchaseStickerSuccessful> {
    final ApiManager owner;
    final StickerPurchaseListener listener;

    StickerPurchaseTransactionCallback(ApiManager owner, StickerPurchaseListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<PurchaseStickerSuccessful> call, Response<PurchaseStickerSuccessful> response) {
        // Error statuses are passed through as responses; only transport failures become null.
        listener.onResult(response);
        //clear service
        owner.clearServices();
    }

    @Override
    public void onFailure(Call<PurchaseStickerSuccessful> call, Throwable t) {
        listener.onResult(null);
        //clear service
        owner.clearServices();
    }
}
