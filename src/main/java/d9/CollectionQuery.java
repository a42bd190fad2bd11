/*
 * Names a collection query and starts listens on it through QueryListenerRegistration.
 */
package d9;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;

/** A query: the documents of a collection. */
public final class CollectionQuery {
    public final FirebaseFirestore firestore;
    public final String path;

    public CollectionQuery(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.path = collectionPath;
    }

    /** Listens to this query's snapshots. */
    public ListenerRegistration addSnapshotListener(Executor executor, g9.ListenOptions options, core.SnapshotObserver listener) {
        // false marks a collection listen, so SyncEngine reads every document under the path.
        return QueryListenerRegistration.listen(firestore, path, false, executor, options, listener);
    }
}
