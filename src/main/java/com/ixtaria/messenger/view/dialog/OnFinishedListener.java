/*
 * Callback with no arguments, run by SendMultiSmsTask once sending finishes.
 */
package com.ixtaria.messenger.view.dialog;

public interface OnFinishedListener {

    void onFinished();
}
