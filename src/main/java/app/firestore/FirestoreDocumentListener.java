package app.firestore;

import androidx.annotation.NonNull;
import androidx.lifecycle.v0_2;

import com.google.firebase.firestore.FirebaseFirestore;

import d9.d0_2;
import d9.e0_2;

import g9.r_2;

import kb.g_2;
import kb.h;

import q5.o_2;

import q7.l_2;

/**
 * firestore must be set before a() runs, or reading firestore.k throws NullPointerException.
 */
public final class FirestoreDocumentListener implements h {
    public e0_2 registration;
    public com.google.firebase.firestore.FirebaseFirestore firestore;

    @Override
    public void a(@NonNull g_2 eventSink) {
        @NonNull final l_2 listener = new l_2(2, eventSink);

        final FirebaseFirestore firestore = this.firestore;
        final o_2 executor = n9.o_2.defaultCallbackExecutor;
        final d0_2 wrappedListener = new d0_2(listener);
        final g9.b_2 listenerRegistrationImpl = new g9.b_2(executor, wrappedListener);
        final v0_2 clientProvider = firestore.clientProvider;
        final e0_2 newRegistration;
        synchronized (clientProvider) {
            clientProvider.ensureClientInitialized();
            final r_2 client = (r_2) clientProvider.b;
            client.verifyNotTerminated();
            ((n9.f_2) client.asyncQueue).enqueueAndForget(new com.google.firebase.messaging.l_2(client, 10, listenerRegistrationImpl));
            // The registration is built with the same client the listener was queued on, inside
            // the same lock.
            newRegistration = new e0_2(listenerRegistrationImpl, client);
        }
        this.registration = newRegistration;
    }

    @Override
    public void onCancel() {
    // Cancelling before a() has run, or cancelling twice, does nothing.
    if (registration != null) {
            // Remove the listener
            registration.remove();
            registration = null;
        }
    }
}
