package com.dorrilor.chatheadlib;

/**
 * Place holder class, serves no functionality in code.
 */
public final class ChatHeadPlaceholder {

}
