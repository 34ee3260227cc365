/*
 * Callback for ContactLookupTask's two-element result: photo URI string first, contact name
 * second.
 */
package com.ixtaria.messenger.task;

public interface ContactLookupListener {

    public void onContactLookedUp(String[] addressPair);
}
