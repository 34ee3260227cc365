// Stand-in for Firebase In-App Messaging (a Google service, not rebuilt): holds the parts it is
// made from and shows nothing.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.MessageModel;
import com.google.firebase.inappmessaging.payload.ClearcutLoggerClient;
import com.google.firebase.inappmessaging.payload.EventsManager;
import com.google.firebase.inappmessaging.payload.ExitDialogListener;
import com.google.firebase.inappmessaging.payload.FetchClient;
import com.google.firebase.inappmessaging.payload.ImpressionStorageClient;
import com.google.firebase.inappmessaging.payload.MessageRenderer;
import com.google.firebase.inappmessaging.payload.MetadataStorage;

/**
 * This stub only stores the parts passed to its constructor. The SDK's public class also has
 * methods such as triggerEvent and setMessagesSuppressed, which this stub does not have.
 */
public class FirebaseInAppMessaging {
    final InAppMessageTrigger displayCallbacks;
    final ImpressionStorageClient impressions;
    final ExitDialogListener analytics;
    final ClearcutLoggerClient clearcut;
    final MessageRenderer renderer;
    final EventsManager events;
    final MessageModel message;
    final FetchClient fetch;
    final MetadataStorage metadata;

    FirebaseInAppMessaging(InAppMessageTrigger displayCallbacks, ImpressionStorageClient impressions,
            ExitDialogListener analytics, ClearcutLoggerClient clearcut, MessageRenderer renderer,
            EventsManager events, MessageModel message, FetchClient fetch, MetadataStorage metadata) {
        this.displayCallbacks = displayCallbacks;
        this.impressions = impressions;
        this.analytics = analytics;
        this.clearcut = clearcut;
        this.renderer = renderer;
        this.events = events;
        this.message = message;
        this.fetch = fetch;
        this.metadata = metadata;
    }
}
