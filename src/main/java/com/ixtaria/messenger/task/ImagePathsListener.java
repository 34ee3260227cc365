package com.ixtaria.messenger.task;

import java.util.ArrayList;

/**
 * Callback interface for delivering the image paths
 * produced in the background.
 */
public interface ImagePathsListener {

    /**
     * Receives the compressed image paths on the main thread.
     */
    void onPathsReady(ArrayList<String> list);
}
