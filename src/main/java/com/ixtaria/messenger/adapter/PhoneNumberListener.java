/*
 * Callback through which ContactFilter reports that a picked name maps to several numbers.
 */
package com.ixtaria.messenger.adapter;

public interface PhoneNumberListener {
    /**
     * Receives the phone number of the entry actually chosen among the contacts that share its
     * name.
     */
    void onDuplicateNumber(String mobile);
}
