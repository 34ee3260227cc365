/*
 * Callback with no arguments, called once a background deletion has completed.
 */
package com.ixtaria.messenger.task;

public interface DeleteFinishedListener {

    void onDeleted();
}
