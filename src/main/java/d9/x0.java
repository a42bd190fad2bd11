package d9;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;

/** A query: the documents of a collection. */
public final class x0 {
    public final FirebaseFirestore firestore;
    public final String path;

    public x0(FirebaseFirestore firestore, String collectionPath) {
        this.firestore = firestore;
        this.path = collectionPath;
    }

    /** Listens to this query's snapshots. */
    public n0_2 addSnapshotListener(Executor executor, g9.h options, core.SnapshotObserver listener) {
        return m_2.listen(firestore, path, false, executor, options, listener);
    }
}
