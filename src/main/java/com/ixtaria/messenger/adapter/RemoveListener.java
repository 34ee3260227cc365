/*
 * Callback that is told the position of an item being removed from a list.
 */
package com.ixtaria.messenger.adapter;

public interface RemoveListener {
	void onItemRemoved(int position);
}
