/*
 * Callback the conversation click handler fires after it flips a row's edit-mode check.
 */
package com.ixtaria.messenger.adapter;

public interface SelectionListener {
    void onSelectionChanged();
}
