/*
 * Callback that AdManager.notifyVisibilityChanged invokes on each registered listener, in the
 * order they were registered.
 */
package com.ixtaria.messenger.ads;

public interface AdVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
