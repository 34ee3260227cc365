/*
 * Passes the result of a form download request to its listener, or null when the call fails, then
 * clears ApiManager's services so the next getInstance builds a new client.
 */
package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.purchase_successful.PurchaseSMSFormSuccessful;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SmsFormPurchaseCallback implements Callback<PurchaseSMSFormSuccessful> {
    final ApiManager owner;
    final SmsFormPurchaseListener listener;

    SmsFormPurchaseCallback(ApiManager owner, SmsFormPurchaseListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<PurchaseSMSFormSuccessful> call, Response<PurchaseSMSFormSuccessful> response) {
        // An HTTP error status still arrives here as a response, so the listener has to check
        // isSuccessful itself.
        listener.onResult(response);
        owner.clearServices();
    }

    @Override
    public void onFailure(Call<PurchaseSMSFormSuccessful> call, Throwable t) {
        listener.onResult(null);
        owner.clearServices();
    }
}
