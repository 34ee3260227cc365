/*
 * Callback that receives the list position of a newly selected contact.
 */
package com.ixtaria.messenger.adapter;

public interface ContactSelectListener {
    public void onContactSelected(int position);
}
