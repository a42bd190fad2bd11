/*
 * Holds the client's listener collections and sends a snapshots-in-sync event to every observer.
 */
package registry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The client's listeners: snapshots-in-sync observers and active query listeners. */
public final class ListenerRegistry {
    public final Object listeners = new HashSet<core.SnapshotObserver>();
    public final List<core.QueryListener> queries = new ArrayList<>();

    /** Tells every snapshots-in-sync observer that the views are in sync. */
    public void raiseSnapshotsInSync() {
        // The set is stored behind an Object field and cast back here. HashSet gives no order, and
        // each observer gets onEvent with two null arguments.
        for (Object observer : (HashSet<?>) listeners) {
            ((core.SnapshotObserver) observer).onEvent(null, null);
        }
    }
}
