// Stand-in for Firebase's component runtime (not served here): makes a component from the
// container's other components.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
