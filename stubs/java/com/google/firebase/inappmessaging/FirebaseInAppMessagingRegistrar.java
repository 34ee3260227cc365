// Stand-in for Firebase In-App Messaging's registrar (a Google service, not rebuilt): builds the
// instance from the parts a component container holds.
package com.google.firebase.inappmessaging;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inappmessaging.model.MessageModel;
import com.google.firebase.inappmessaging.payload.ClearcutLoggerClient;
import com.google.firebase.inappmessaging.payload.EventsManager;
import com.google.firebase.inappmessaging.payload.ExitDialogListener;
import com.google.firebase.inappmessaging.payload.FetchClient;
import com.google.firebase.inappmessaging.payload.ImpressionStorageClient;
import com.google.firebase.inappmessaging.payload.MessageRenderer;
import com.google.firebase.inappmessaging.payload.MetadataStorage;

/**
 * Unlike the SDK's registrar, this stub does not implement ComponentRegistrar and has no
 * getComponents method. It only builds the instance when the method below is called with a
 * container.
 */
public class FirebaseInAppMessagingRegistrar {
    private FirebaseInAppMessaging providesFirebaseInAppMessaging(ComponentContainer c) {
        return (FirebaseInAppMessaging) FirebaseInAppMessagingFactory.create(
                () -> c.get(InAppMessageTrigger.class), () -> c.get(ImpressionStorageClient.class),
                () -> c.get(ExitDialogListener.class), () -> c.get(ClearcutLoggerClient.class),
                () -> c.get(MessageRenderer.class), () -> c.get(EventsManager.class),
                () -> c.get(MessageModel.class), () -> c.get(FetchClient.class),
                () -> c.get(MetadataStorage.class)).get();
    }

    static FirebaseInAppMessaging access$2900(FirebaseInAppMessagingRegistrar registrar, ComponentContainer c) {
        return registrar.providesFirebaseInAppMessaging(c);
    }
}
