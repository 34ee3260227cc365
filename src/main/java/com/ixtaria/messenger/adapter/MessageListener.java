package com.ixtaria.messenger.adapter;

/**
 * Told by the message rows when a message is checked or unchecked in selection mode.
 */
public interface MessageListener {
    void updateSelectionCount(boolean checked);
}
