package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;

import d.b.f;
import d.b.t;
import d.h;

/**
 * Called at app start to send device, account and install details to the server.
 */
public interface StartAppApi {
    /**
     * There are 18 query parameters, so call sites must pass them in exactly this order.
     */
    @f(a = "index.php?index=user&action=startapp")
    h<StartAppsResponse> startApp(
            @t(a = "android_id") String android_id,
            @t(a = "cpu") String cpu,
            @t(a = "api_version") String api_version,
            @t(a = "carrier") String carrier,
            @t(a = "kernel") String kernel,
            @t(a = "model") String model,
            @t(a = "version_code") String version_code,
            @t(a = "sync_birth_day") String sync_birth_day,
            @t(a = "sync_email") String sync_email,
            @t(a = "sync_id") String sync_id,
            @t(a = "name") String name,
            @t(a = "platform") String platform,
            @t(a = "app_id") String app_id,
            @t(a = "referrer") String referrer,
            @t(a = "imei") String imei,
            @t(a = "sim_country") String sim_country,
            @t(a = "email") String email,
            @t(a = "token") String token);
}
