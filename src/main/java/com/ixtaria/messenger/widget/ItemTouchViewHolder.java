package com.ixtaria.messenger.widget;

/**
 * A row told when a drag or swipe on it starts and when it ends.
 */
public interface ItemTouchViewHolder {

    void onItemSelected(int actionState);

    void onItemClear();
}
