package com.ixtaria.messenger.view.functionbaranim;

/**
 * Called by IkImageView when a non-looping animation has played its last frame.
 */
public interface FunctionBarListener {

    void onToggle(boolean finished);
}
