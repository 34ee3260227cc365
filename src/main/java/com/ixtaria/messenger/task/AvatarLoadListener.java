package com.ixtaria.messenger.task;

import android.graphics.Bitmap;

/**
 * Callback interface for delivering a bitmap of avatar loaded asynchronously.
 */
public interface AvatarLoadListener {

    /**
     * The bitmap is null when permissions are missing or loading failed.
     */
    void onAvatarLoaded(Bitmap bitmap);
}
