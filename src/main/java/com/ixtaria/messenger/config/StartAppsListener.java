package com.ixtaria.messenger.config;

import com.ixtaria.messenger.entity.entity_service.start_app.StartAppsResponse;

/**
 * A callback interface for receiving StartApp service response.
 */
public interface StartAppsListener {
    /**
     * Call back method when the data becomes available.
     */
    void onResult(StartAppsResponse result);
}
