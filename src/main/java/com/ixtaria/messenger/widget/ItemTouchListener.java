package com.ixtaria.messenger.widget;

/**
 * An adapter whose rows can be dragged to another place or swiped away.
 */
public interface ItemTouchListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemSwipe(int position, int direction);
}
