package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.ImageEntity;

import java.util.ArrayList;

/**
 * Callback interface for delivering the images loaded from the gallery.
 */
public interface ImageLoadListener {

    /**
     * Receives the gallery images on the main thread.
     */
    void onImagesLoaded(ArrayList<ImageEntity> images);
}
