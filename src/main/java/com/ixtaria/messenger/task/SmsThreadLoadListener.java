package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.SMS;

import java.util.ArrayList;

/**
 * Callback interface for delivering thread messages loaded asynchronously.
 */
public interface SmsThreadLoadListener {

    /**
     * The list may be null or partial if loading failed.
     */
    void onMessagesLoaded(ArrayList<SMS> list);
}
