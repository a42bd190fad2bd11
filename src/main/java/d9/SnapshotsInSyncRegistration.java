/*
 * Undoes an in-sync registration: the listener is muted at once, which drops events already
 * queued, and its removal from the client is queued on the client's async queue.
 */
package d9;

/** The registration of a snapshots-in-sync listener. */
public final class SnapshotsInSyncRegistration {
    private final g9.AsyncEventListener listener;
    private final g9.FirestoreClient client;

    public SnapshotsInSyncRegistration(g9.AsyncEventListener listener, g9.FirestoreClient client) {
        this.listener = listener;
        this.client = client;
    }

    /** Stops the events at once, and takes the listener off the client's in-sync set. */
    public void remove() {
        listener.mute();
        // A terminated client gets no removal task; muting alone stops the events.
        if (!client.terminated) {
            ((n9.AsyncQueue) client.asyncQueue).enqueueAndForget(new com.google.firebase.messaging.l_2(client, 9, listener));
        }
    }
}
