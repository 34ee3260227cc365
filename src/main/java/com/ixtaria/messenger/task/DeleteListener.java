package com.ixtaria.messenger.task;

/**
 * Callback interface notified with the item position
 * when the background work has finished.
 */
public interface DeleteListener {

    /**
     * Receives the position that was given to DeleteFileTask.
     */
    void onFileDeleted(int postion);
}
