/*
 * Stores a successful start-app reply in StartupState and passes its getExplotation value to
 * AdManager, then signals the listener. Failures only print the stack trace. Unlike the purchase
 * callbacks, this handler does not clear the services.
 */
package com.ixtaria.messenger.config;

import com.ixtaria.messenger.activity.VoidCallback;
import com.ixtaria.messenger.ads.AdManager;
import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class StartAppsResultHandler implements Callback<StartAppsResponse> {
    final ApiManager owner;
    final VoidCallback listener;

    StartAppsResultHandler(ApiManager apiManager, VoidCallback voidCallback) {
        this.owner = apiManager;
        this.listener = voidCallback;
    }

    @Override
    public void onResponse(Call<StartAppsResponse> call, Response<StartAppsResponse> response) {
        // An unsuccessful reply or a failure leaves the earlier startAppsResponse in place, which
        // may still be its initial null. The listener is called in every case.
        if (response.isSuccessful()) {
            StartupState.startAppsResponse = response.body();
            AdManager.getInstance().setExplotation(response.body().getExplotation());
        }

        listener.onComplete();
    }

    @Override
    public void onFailure(Call<StartAppsResponse> call, Throwable t) {
        t.printStackTrace();
        listener.onComplete();
    }
}
