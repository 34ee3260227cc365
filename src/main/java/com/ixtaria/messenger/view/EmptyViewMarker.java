/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixtaria.messenger.view;

class EmptyViewMarker {
}
