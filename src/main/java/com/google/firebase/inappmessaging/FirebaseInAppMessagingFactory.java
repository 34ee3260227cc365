/*
 * A Dagger factory that builds a FirebaseInAppMessaging from nine providers. create only stores
 * the providers; each get call asks every provider for an instance and passes them to the
 * FirebaseInAppMessaging constructor. Each get therefore returns a new FirebaseInAppMessaging,
 * while whether its dependencies are shared depends on the providers supplied.
 */
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.MessageModel;
import com.google.firebase.inappmessaging.payload.ClearcutLoggerClient;
import com.google.firebase.inappmessaging.payload.EventsManager;
import com.google.firebase.inappmessaging.payload.ExitDialogListener;
import com.google.firebase.inappmessaging.payload.FetchClient;
import com.google.firebase.inappmessaging.payload.ImpressionStorageClient;
import com.google.firebase.inappmessaging.InAppMessageTrigger;
import com.google.firebase.inappmessaging.payload.MessageRenderer;
import com.google.firebase.inappmessaging.payload.MetadataStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FirebaseInAppMessagingFactory implements Factory {
    /**
     * analyticsProvider supplies an ExitDialogListener; what matters is the position in the
     * constructor call inside get, not the field name.
     */
    private final Provider<InAppMessageTrigger> displayCallbacksProvider;
    private final Provider<ImpressionStorageClient> impressionsProvider;
    private final Provider<ExitDialogListener> analyticsProvider;
    private final Provider<ClearcutLoggerClient> clearcutProvider;
    private final Provider<MessageRenderer> rendererProvider;
    private final Provider<EventsManager> eventsProvider;
    private final Provider<MessageModel> messageProvider;
    private final Provider<FetchClient> fetchProvider;
    private final Provider<MetadataStorage> metadataProvider;

    /**
     * Private, so create is the only way to build the factory.
     */
    private FirebaseInAppMessagingFactory(
            Provider<InAppMessageTrigger> displayCallbacks,
            Provider<ImpressionStorageClient> impressions,
            Provider<ExitDialogListener> analytics,
            Provider<ClearcutLoggerClient> clearcut,
            Provider<MessageRenderer> renderer,
            Provider<EventsManager> events,
            Provider<MessageModel> message,
            Provider<FetchClient> fetch,
            Provider<MetadataStorage> metadata) {
        this.displayCallbacksProvider = displayCallbacks;
        this.impressionsProvider = impressions;
        this.analyticsProvider = analytics;
        this.clearcutProvider = clearcut;
        this.rendererProvider = renderer;
        this.eventsProvider = events;
        this.messageProvider = message;
        this.fetchProvider = fetch;
        this.metadataProvider = metadata;
    }

    /**
     * Resolves nothing yet; no provider's get is called until this factory's get runs.
     */
    public static Factory<FirebaseInAppMessaging> create(
            Provider<InAppMessageTrigger> displayCallbacks,
            Provider<ImpressionStorageClient> impressions,
            Provider<ExitDialogListener> analytics,
            Provider<ClearcutLoggerClient> clearcut,
            Provider<MessageRenderer> renderer,
            Provider<EventsManager> events,
            Provider<MessageModel> message,
            Provider<FetchClient> fetch,
            Provider<MetadataStorage> metadata) {
        return new FirebaseInAppMessagingFactory(displayCallbacks, impressions, analytics, clearcut, renderer, events, message, fetch, metadata);
    }

    @Override
    public final Object get() {
        // Asks the providers in declaration order, so a provider that throws stops construction
        // before later providers are asked. The argument order must match FirebaseInAppMessaging's
        // constructor parameters.
        return new FirebaseInAppMessaging(this.displayCallbacksProvider.get(), this.impressionsProvider.get(), this.analyticsProvider.get(), this.clearcutProvider.get(), this.rendererProvider.get(), this.eventsProvider.get(), this.messageProvider.get(), this.fetchProvider.get(), this.metadataProvider.get());
    }
}
