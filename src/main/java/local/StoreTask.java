/*
 * Transaction body that syncs the stored field indexes to a given list. Indexes that are not
 * stored are added, stored ones that are not listed are deleted, and the list read beforehand is
 * returned. Run through runTransaction, the adds and deletes commit or roll back together.
 */
package local;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Transaction body of the local store; kind 1 (the only one) makes the stored indexes those given. */
public final class StoreTask implements Supplier {
    private final LocalStore store;
    private final ArrayList indexes;

    public StoreTask(LocalStore store, ArrayList indexes, int kind) {
        this.store = store;
        this.indexes = indexes;
    }

    /** Returns the indexes stored before. */
    @Override
    public Object get() {
        IndexStore manager = store.indexStore;
        List<FieldIndex> stored = manager.getFieldIndexes();
        for (Object index : indexes) {
            // Membership uses FieldIndex.equals, so an index equal to a stored one is not added
            // twice.
            if (!stored.contains(index)) {
                manager.addFieldIndex((FieldIndex) index);
            }
        }
        for (FieldIndex index : stored) {
            if (!indexes.contains(index)) {
                manager.deleteFieldIndex(index);
            }
        }
        return stored;
    }
}
