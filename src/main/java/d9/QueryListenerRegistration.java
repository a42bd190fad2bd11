/*
 * Starts and stops listens. listen gets the client, wraps the observer so events go through its
 * executor, and queues SyncEngine.listen on the client's async queue. remove mutes the wrapper and
 * queues stopListening.
 */
package d9;

import androidx.lifecycle.v0_2;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;

/** The registration of a listen to a document or a query. */
public final class QueryListenerRegistration implements ListenerRegistration {
    private final g9.FirestoreClient client;
    private final core.QueryListener listener;
    private final g9.AsyncEventListener async;

    QueryListenerRegistration(g9.FirestoreClient client, core.QueryListener listener, g9.AsyncEventListener async) {
        this.client = client;
        this.listener = listener;
        this.async = async;
    }

    /** Listens to the documents at path (one document, or a collection's); observer gets the snapshots on executor. */
    static QueryListenerRegistration listen(FirebaseFirestore firestore, String path, boolean document, Executor executor, g9.ListenOptions options, core.SnapshotObserver observer) {
        v0_2 clientProvider = firestore.clientProvider;
        g9.FirestoreClient client;
        // Initialising, taking and checking the client all happen under the provider's lock, so
        // concurrent listens cannot interleave these steps.
        synchronized (clientProvider) {
            clientProvider.ensureClientInitialized();
            client = (g9.FirestoreClient) clientProvider.b;
            client.verifyNotTerminated();
        }
        g9.AsyncEventListener async = new g9.AsyncEventListener(executor, observer);
        core.QueryListener listener = new core.QueryListener(path, document, options, async);
        ((n9.AsyncQueue) client.asyncQueue).enqueueAndForget(() -> ((core.SyncEngine) client.syncEngine).listen(listener));
        return new QueryListenerRegistration(client, listener, async);
    }

    /** Stops the events at once, and ends the listen on the client's queue. */
    @Override
    public void remove() {
        // Muting comes first, so no event reaches the observer while stopListening still waits on
        // the queue.
        async.mute();
        // A terminated client gets no stop request; muting alone ends the events.
        if (!client.terminated) {
            ((n9.AsyncQueue) client.asyncQueue).enqueueAndForget(() -> ((core.SyncEngine) client.syncEngine).stopListening(listener));
        }
    }
}
