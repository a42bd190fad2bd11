/*
 * A user's pending-batch queue, obtained from LocalDatabase.mutationStoreFor for that user.
 */
package local;

/** One user's queue of pending mutation batches. */
public interface MutationStore {
    /** The largest id of a pending batch, or -1 when none is pending. */
    int highestBatchId();

    void setStreamToken(com.google.protobuf.ByteString token);

    /** Drops an acknowledged batch. */
    void removeBatch(int batchId);
}
