/*
 * Builds the client core over a local store using SqlitePersistence with the firestore's context,
 * database id and persistence key. The constructor then gives the sync engine a remote store: the
 * write and watch streams share one channel and the queue, and online-state changes are ignored.
 * Once terminated is set, verifyNotTerminated throws.
 */
package g9;

import com.google.firebase.firestore.FirebaseFirestore;

/** The cloud database client: its parts, async queue and bundle serializer. */
public final class FirestoreClient extends core.ClientCore {
    public final Object asyncQueue;
    public final Object bundleSerializer = new e6.BundleSerializer();
    /** Set once the client is shut down. */
    public volatile boolean terminated;

    public FirestoreClient(FirebaseFirestore firestore, n9.AsyncQueue queue) {
        // The signed-out user, whose uid is empty.
        super(new local.LocalStore(new local.SqlitePersistence(firestore.context, firestore.databaseId, firestore.persistenceKey), new auth.UserKey("")));
        this.asyncQueue = queue;
        remote.Channel channel = new remote.Channel();
        ((core.SyncEngine) syncEngine).remoteStore = new remote.RemoteStore(new remote.OnlineStateMonitor(state -> { }),
                new remote.WriteStream(queue, channel), new remote.WatchStream(queue, channel));
    }

    /** Throws once the client is shut down. */
    public void verifyNotTerminated() {
        if (terminated) {
            throw new IllegalStateException("The client has already been terminated");
        }
    }
}
