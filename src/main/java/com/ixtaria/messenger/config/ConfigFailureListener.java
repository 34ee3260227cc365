/*
 * Failure callback for RemoteConfig.fetchConfig that only prints the fetch exception; values stay
 * as last activated or as defaults.
 */
package com.ixtaria.messenger.config;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class ConfigFailureListener implements OnFailureListener {
    final RemoteConfig owner;

    ConfigFailureListener(RemoteConfig remoteConfig) {
        this.owner = remoteConfig;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {
        exception.printStackTrace();
    }
}
