/*
 * A snapshot callback: QueryListener passes either a snapshot or an error, never both.
 */
package core;

/** Gets snapshots (or null when the client's views are in sync), or the error that ends them. */
public interface SnapshotObserver extends datastore.SnapshotListener {
    void onEvent(Object value, Exception error);
}
