package com.ixtaria.messenger.task;

import com.ixtaria.messenger.entity.ContactEntity;

import java.util.ArrayList;

/**
 * Callback interface for delivering contacts loaded asynchronously
 * when all the contacts are loaded and transformed into entities.
 */
public interface ContactLoadListener {

    /**
     * Called on the main thread once every contact has been loaded.
     */
    void onContactsLoaded(ArrayList<ContactEntity> list);
}
