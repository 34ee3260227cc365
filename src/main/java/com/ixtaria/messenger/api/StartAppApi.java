/*
 * Retrofit GET endpoint called at app start that sends the server device details, synced account
 * data, a referrer, identifiers and a token. The reply is parsed into a StartAppsResponse.
 */
package com.ixtaria.messenger.api;

import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface StartAppApi {
    /**
     * All eighteen values are Strings sent as query parameters, so numbers such as the API level
     * or version code must be converted to text by the caller.
     */
    @GET("index.php?index=user&action=startapp")
    Call<StartAppsResponse> startApp(
            @Query("android_id") String android_id,
            @Query("cpu") String cpu,
            @Query("api_version") String api_version,
            @Query("carrier") String carrier,
            @Query("kernel") String kernel,
            @Query("model") String model,
            @Query("version_code") String version_code,
            @Query("sync_birth_day") String sync_birth_day,
            @Query("sync_email") String sync_email,
            @Query("sync_id") String sync_id,
            @Query("name") String name,
            @Query("platform") String platform,
            @Query("app_id") String app_id,
            @Query("referrer") String referrer,
            @Query("imei") String imei,
            @Query("sim_country") String sim_country,
            @Query("email") String email,
            @Query("token") String token);
}
