/*
 * Completion callback for RemoteConfig.fetchConfig; it activates the fetched values on success and
 * prints the error otherwise.
 */
package com.ixtaria.messenger.config;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ConfigCompleteListener implements OnCompleteListener<Void> {
    final RemoteConfig owner;

    ConfigCompleteListener(RemoteConfig remoteConfig) {
        this.owner = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            // Until this runs, the getters keep returning earlier activated values or the XML
            // defaults.
            owner.firebaseConfig.activateFetched();
        }
        else {
            // getException can return null, so the print is guarded and any exception it raises is
            // printed instead.
            try {
                task.getException().printStackTrace();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }
}
