/*
 * Callback that ContactClickListener calls with the contact's new checked state after each toggle.
 */
package com.ixtaria.messenger.adapter;

public interface SelectionListener2 {
    public void onSelected(boolean isSelected);
}
