// Stand-in for Firebase's component runtime (not served here): the container that hands out the
// components registered with it.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
