/*
 * Adapts a FirebaseInAppMessagingRegistrar into a ComponentFactory: create passes the container to
 * the registrar's static access$2900 helper and returns whatever it builds.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class RegistrarFactory implements ComponentFactory {
    private final FirebaseInAppMessagingRegistrar registrar;

    private RegistrarFactory(FirebaseInAppMessagingRegistrar registrar) {
        this.registrar = registrar;
    }

    public static ComponentFactory forRegistrar(FirebaseInAppMessagingRegistrar registrar) {
        return new RegistrarFactory(registrar);
    }

    @Override
    public final Object create(ComponentContainer container) {
        return FirebaseInAppMessagingRegistrar.access$2900(this.registrar,
                container);
    }
}
