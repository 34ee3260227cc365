/*
 * Declares a callback that hands one selected message string to its implementer.
 */
package com.ixtaria.messenger.view;

public interface SelectCallback {
    public void onSelect(String message);
}
