/*
 * In the mutation-store role, keeps a user's pending write batches and the write stream token in
 * SQL tables through the LocalDatabase in b, scoped by the uid in c. allMutationBatches reads
 * batches in batch_id order, which highestBatchId relies on. streamToken and setStreamToken read
 * and replace the uid's single mutation_queues row, and removeBatch deletes one batch. In the
 * other roles, b, c and d hold other objects, so only one role's fields may be used on a given
 * object.
 */
package androidx.recyclerview.widget;

/**
 * Several roles share this class: the request starter (b the WorkQueue, c the RemoteSession, d the request function), one user's mutation store, and the state holder (f the state, c the HandlerWrapper).
 */
public final class b_2 implements local.MutationStore {
    /** Request starter: the WorkQueue (mutation store: the LocalDatabase). */
    public Object b;
    /** Request starter: the request function (an a0_2). */
    public Object d;
    /** State holder: the HandlerWrapper of the foreground thread (other roles: the RemoteSession; the mutation store's uid). */
    public Object c;
    /** State holder: the background copy of the state. */
    public Object f;
    /** State holder: the foreground copy of the state. */
    public Object e;
    /** State holder: told (old, new) when the foreground state changes. */
    public java.util.function.BiConsumer<Object, Object> g;

    /** Mutation store: the user's pending batches, ordered by batch id. */
    public java.util.ArrayList<model.BatchRecord> allMutationBatches() {
        // Rows are added in query order, so the list is sorted by ascending batch_id.
        java.util.ArrayList<model.BatchRecord> batches = new java.util.ArrayList<>();
        ((local.LocalDatabase) b).query("SELECT batch_id, mutations FROM mutations WHERE uid = ? ORDER BY batch_id", c)
                .forEachRow(row -> batches.add(new model.BatchRecord(row.getInt(0), row.getString(1))));
        return batches;
    }

    /** Mutation store. */
    @Override
    public int highestBatchId() {
        // Reads every pending batch only to find the largest id.
        java.util.ArrayList<model.BatchRecord> batches = allMutationBatches();
        // The last entry of the sorted list has the largest id; for batches 3, 5 and 9 this
        // returns 9, and with no batches it returns -1.
        return batches.isEmpty() ? -1 : batches.get(batches.size() - 1).batchId;
    }

    /** Mutation store: keeps the write stream's token in the user's mutation_queues row. */
    @Override
    public void setStreamToken(com.google.protobuf.ByteString token) {
        ((local.LocalDatabase) b).execute("INSERT OR REPLACE INTO mutation_queues (uid, last_stream_token) VALUES (?, ?)", c, token.toByteArray());
    }

    /** Mutation store: the stored write stream token, or null. */
    public com.google.protobuf.ByteString streamToken() {
        // A one-element array lets the row lambda store the result; it stays null when the uid has
        // no row.
        com.google.protobuf.ByteString[] token = {null};
        ((local.LocalDatabase) b).query("SELECT last_stream_token FROM mutation_queues WHERE uid = ?", c)
                .forEachRow(row -> token[0] = row.isNull(0) ? null : new com.google.protobuf.ByteString(row.getBlob(0)));
        return token[0];
    }

    /** Mutation store: drops an acknowledged batch. */
    @Override
    public void removeBatch(int batchId) {
        ((local.LocalDatabase) b).execute("DELETE FROM mutations WHERE uid = ? AND batch_id = ?", c, batchId);
    }
}
