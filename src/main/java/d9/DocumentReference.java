/*
 * Names one document and starts listens on it through QueryListenerRegistration.
 */
package d9;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;

/** A document reference. */
public final class DocumentReference {
    public final FirebaseFirestore firestore;
    public final String path;

    public DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Listens to this document's snapshots. */
    public ListenerRegistration addSnapshotListener(Executor executor, g9.ListenOptions options, core.SnapshotObserver listener) {
        // true marks a document listen, so a missing document gives an empty snapshot.
        return QueryListenerRegistration.listen(firestore, path, true, executor, options, listener);
    }
}
