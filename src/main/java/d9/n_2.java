package d9;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.concurrent.Executor;

/** A document reference. */
public final class n_2 {
    public final FirebaseFirestore firestore;
    public final String path;

    public n_2(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Listens to this document's snapshots. */
    public n0_2 addSnapshotListener(Executor executor, g9.h options, core.SnapshotObserver listener) {
        return m_2.listen(firestore, path, true, executor, options, listener);
    }
}
