/*
 * Subscribes an event sink to Firestore's snapshots-in-sync events and unsubscribes it on cancel.
 * a() wraps the sink in a sender and in an async listener on the default callback executor. Under
 * the provider's lock it queues the registration on the client's async queue and keeps the
 * returned registration. onCancel() removes that registration once and clears the field, so a
 * second cancel does nothing.
 */
package app.firestore;

import androidx.annotation.NonNull;
import androidx.lifecycle.v0_2;

import com.google.firebase.firestore.FirebaseFirestore;

import d9.SnapshotsInSyncListener;
import d9.SnapshotsInSyncRegistration;

import g9.FirestoreClient;

import kb.g_2;
import kb.h;

import q5.o_2;

import q7.InSyncEventSender;

/**
 * firestore must be set before a() runs, or reading firestore.clientProvider throws NullPointerException.
 */
public final class FirestoreDocumentListener implements h {
    /**
     * Null before a() and after onCancel(). Each a() call replaces it, so onCancel() removes only
     * the last registration.
     */
    public SnapshotsInSyncRegistration registration;
    public com.google.firebase.firestore.FirebaseFirestore firestore;

    @Override
    public void a(@NonNull g_2 eventSink) {
        @NonNull final InSyncEventSender listener = new InSyncEventSender(2, eventSink);

        final FirebaseFirestore firestore = this.firestore;
        final o_2 executor = n9.CallbackExecutors.defaultCallbackExecutor;
        final SnapshotsInSyncListener wrappedListener = new SnapshotsInSyncListener(listener);
        final g9.AsyncEventListener listenerRegistrationImpl = new g9.AsyncEventListener(executor, wrappedListener);
        final v0_2 clientProvider = firestore.clientProvider;
        final SnapshotsInSyncRegistration newRegistration;
        synchronized (clientProvider) {
            clientProvider.ensureClientInitialized();
            final FirestoreClient client = (FirestoreClient) clientProvider.b;
            client.verifyNotTerminated();
            ((n9.AsyncQueue) client.asyncQueue).enqueueAndForget(new com.google.firebase.messaging.l_2(client, 10, listenerRegistrationImpl));
            // Built inside the lock from the same client the listener was queued on, so remove()
            // acts on that client.
            newRegistration = new SnapshotsInSyncRegistration(listenerRegistrationImpl, client);
        }
        this.registration = newRegistration;
    }

    @Override
    public void onCancel() {
    if (registration != null) {
            // Remove the listener
            registration.remove();
            registration = null;
        }
    }
}
