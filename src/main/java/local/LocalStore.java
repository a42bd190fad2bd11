/*
 * Builds the per-user stores for one persistence when it is constructed.
 */
package local;

/** The signed-in user's view of the local database. */
public final class LocalStore {
    public final SqlitePersistence persistence;
    public final IndexStore indexStore;
    public final MutationStore mutationQueue;
    /** The bundle cache kept in the database (any kind but 21). */
    public final shared.Holder bundleCache;

    public LocalStore(SqlitePersistence persistence, auth.UserKey user) {
        this.persistence = persistence;
        // The index store is fetched first because the mutation store is created with it.
        indexStore = persistence.indexStoreFor(user);
        mutationQueue = persistence.mutationStoreFor(user, indexStore);
        bundleCache = new shared.Holder(0, persistence);
    }
}
