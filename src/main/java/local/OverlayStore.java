/*
 * Writes one user's document overlays into document_overlays, one row per uid and path.
 */
package local;

/** One user's overlays: the local state of each document that pending batches change. */
public final class OverlayStore {
    private final LocalDatabase database;
    private final String uid;

    OverlayStore(LocalDatabase database, String uid) {
        this.database = database;
        this.uid = uid;
    }

    /** Saves the overlay of one document (its fields as JSON text, or null when deleted). */
    public void save(String path, int largestBatchId, String overlay) {
        // INSERT OR REPLACE on (uid, path) keeps only the latest overlay of each document for this
        // user.
        database.execute("INSERT OR REPLACE INTO document_overlays (uid, path, largest_batch_id, overlay) VALUES (?, ?, ?, ?)",
                uid, path, largestBatchId, overlay);
    }
}
